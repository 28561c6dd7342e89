/*
 * Wraps Dialog with a Builder whose public fields hold every setting; create() only links the two.
 * onCreate fills the dialog_custom layout from those fields: title, message, optional content
 * view, two buttons, the close icon, width and cancelable flags. Button clicks go to the builder's
 * listeners or fall back to dismiss. A single dismiss hook forwards each close to
 * builder.dismissListener.
 */
package com.twitter.downloader.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/**
 * The app's dialog. Its views are built from the Builder when it is first shown, so builder calls
 * made after create() still apply.
 */
public class CustomDialog extends Dialog {

    public interface OnDialogClickListener {
        void onClick(CustomDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * The same Builder object the caller holds, not a copy. setDismissListener writes into it, so
     * two dialogs created from one builder share that listener.
     */
    public final Builder builder;

    public CustomDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // Runs on every dismissal: buttons, close icon, back/outside, dismiss() and forceDismiss().
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (CustomDialog.this.builder.dismissListener != null) {
                    CustomDialog.this.builder.dismissListener.onDismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        Window window = getWindow();
        // A transparent window background lets only the layout's own background show, instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A negative margin (the default is -1) falls back to the widget_dialog_margin dimension,
        // and 0 gives full screen width. Example: a 1080 px screen with a 48 px margin gives a 984
        // px wide dialog.
        int margin = builder.margin >= 0 ? builder.margin
                : getContext().getResources().getDimensionPixelOffset(R.dimen.widget_dialog_margin);
        window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels - 2 * margin,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One flag controls both back-key cancelling and touch-outside cancelling.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);

        bindText((TextView) findViewById(R.id.custom_dialog_title), builder.title);
        bindText((TextView) findViewById(R.id.custom_dialog_message), builder.message);
        // Added to the content frame on first create only; a view that already has a parent makes
        // addView throw.
        if (builder.view != null) {
            ((FrameLayout) findViewById(R.id.custom_dialog_content)).addView(builder.view);
        }
        // Takes a View visibility constant, e.g. View.GONE hides the row of buttons.
        findViewById(R.id.custom_dialog_buttons).setVisibility(builder.buttonContainerVisibility);
        Button positive = findViewById(R.id.custom_dialog_positive);
        // Empty text hides a button, so a button whose setter was never called doesn't appear.
        bindButton(positive, builder.positiveText, true);
        bindButton((Button) findViewById(R.id.custom_dialog_negative), builder.negativeText, false);
        if (builder.customStyle == 1) {
            // Style 1: one wide confirm button.
            positive.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The icon is shown only after setCloseIcon. Its dismiss closes even a dialog that isn't
        // cancelable.
        View close = findViewById(R.id.custom_dialog_close);
        close.setVisibility(builder.closeIcon ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets the text and hides the view when it is null or empty, so an unset title or message
     * takes no space.
     */
    static void bindText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    void bindButton(Button button, CharSequence text, final boolean positive) {
        bindText(button, text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read at click time; a null one just closes the dialog.
                OnDialogClickListener l = positive ? builder.positiveListener : builder.negativeListener;
                if (l != null) {
                    // A listener replaces the default close, so it must dismiss the dialog itself
                    // when the dialog should close, as ExitDialog does.
                    l.onClick(CustomDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    /** Closes the dialog whatever its cancelable setting. */
    public void forceDismiss() {
        super.dismiss();
    }

    /**
     * Stored on the builder and read by the dismiss hook at dismissal time, so it can be set after
     * show.
     */
    public void setDismissListener(OnDismissListener listener) {
        builder.dismissListener = listener;
    }

    /**
     * Holds the settings; each setter stores one value and returns the builder for chaining. The
     * int overloads resolve the string resource at once through the context.
     */
    public static class Builder {
        public final Context context;
        public View view;
        /**
         * Only 1 changes the layout, making the positive button full width; any other value leaves
         * it as it is.
         */
        public int customStyle;
        public boolean closeIcon;
        /**
         * True by default: back and a touch outside close the dialog.
         */
        public boolean cancelable = true;
        public CharSequence title, message, positiveText, negativeText;
        public OnDialogClickListener positiveListener, negativeListener;
        public OnDismissListener dismissListener;
        public int buttonContainerVisibility = View.VISIBLE;
        /**
         * -1 means the widget_dialog_margin dimension is used; see onCreate.
         */
        public int margin = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCustomStyle(int style) {
            customStyle = style;
            return this;
        }

        public Builder setCloseIcon() {
            closeIcon = true;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textRes, OnDialogClickListener listener) {
            return setPositiveButton(context.getString(textRes), listener);
        }

        public Builder setPositiveButton(String text, OnDialogClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, OnDialogClickListener listener) {
            return setNegativeButton(context.getString(textRes), listener);
        }

        public Builder setNegativeButton(String text, OnDialogClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder setTitle(int textRes) {
            return setTitle(context.getString(textRes));
        }

        public Builder setTitle(String text) {
            title = text;
            return this;
        }

        public Builder setMessage(int textRes) {
            return setMessage(context.getString(textRes));
        }

        public Builder setMessage(String text) {
            message = text;
            return this;
        }

        public Builder setButtonContainerVisible(int visibility) {
            buttonContainerVisibility = visibility;
            return this;
        }

        /** Horizontal gap in pixels between the dialog and the screen edges. */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public CustomDialog create() {
            return new CustomDialog(this);
        }
    }
}
