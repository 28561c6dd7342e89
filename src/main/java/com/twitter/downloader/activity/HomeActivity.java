/*
 * Main screen: a two-page ViewPager holding a download page and a file list, with tab indicators,
 * a top-bar action button, an EU privacy dialog and a delayed rating dialog. initView builds the
 * pages and may show the privacy dialog. Every onStart posts a clipboard check through
 * dispatchIntent to handleIntent, and onNewIntent sends shared text there too; an accepted URL
 * switches to page 0 and starts a download. selectTab and onPageSelected keep the indicators in
 * step with the pager, and the EVT_RATE_STAR event schedules the reusable PraiseDialogTask on the
 * shared main handler.
 */
package com.twitter.downloader.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.core.util.AppUtils;
import app.market.adx.AdRegistry;
import app.startup.GdprDismissListener;
import app.startup.GdprOkClickListener;
import app.startup.PolicyDetailClickListener;
import shared.core.AppHolder;
import app.core.util.ResourceHelper;
import shared.core.util.ViewUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.sysazo.utils.SPUtils;
import com.twitter.downloader.AppApplication;
import com.twitter.downloader.activity.ins.DownloadFragment;
import com.twitter.downloader.activity.ins.HomePageAdapter;
import com.twitter.downloader.activity.ins.myfile.MyFileListFragment;
import com.twitter.downloader.activity.settings.FeedbackActivity;
import com.twitter.downloader.activity.settings.SettingsActivity;
import com.twitter.downloader.analyze.AnalyticsUtil;
import com.twitter.downloader.base.BaseActivity;
import com.twitter.downloader.base.BaseFragment;
import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.constant.EventConstants;
import com.twitter.downloader.utils.ChannelUtil;
import com.twitter.downloader.utils.CommonUtil;
import com.twitter.downloader.widget.ClickColorSpan;
import com.twitter.downloader.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

/**
 * get share video url from application content
 */
public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.k5)
    public TextView tv_logo;

    @Bind(R.id.f3)
    public ImageView iv_status;

    @Bind(R.id.l4)
    public ViewPager viewpager;

    @Bind(R.id.h4)
    public ViewGroup ll_tab_1;

    @Bind(R.id.h5)
    public ViewGroup ll_tab_2;

    /**
     * Both fragments are created inside initView while the adapter list is built, so they are null
     * until then; index 0 is the download page and index 1 the file list.
     */
    public DownloadFragment downloadFragment;
    public MyFileListFragment myFileFragment;
    public HomePageAdapter pageAdapter;

    /**
     * A single reusable instance that onEvent posts, so the same object may run more than once and
     * keeps its fields between runs.
     */
    public final PraiseDialogTask praiseDialogTask = new PraiseDialogTask();

    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    public int getStatusBarColor() {
        return ResourceHelper.getColor(R.color.global_white);
    }

    /**
     * Reads page 1 from the adapter rather than the myFileFragment field, and returns null before
     * initView has created the adapter.
     */
    public MyFileListFragment getMyFileFragment() {
        if (pageAdapter != null) {
            return (MyFileListFragment) pageAdapter.getFragment(1);
        }
        return null;
    }

    @Override
    public void initView(View root) {
        setTitleBarVisible(false);
        pageAdapter = new HomePageAdapter(getSupportFragmentManager(), new ArrayList<BaseFragment>() {
            {
                downloadFragment = new DownloadFragment();
                add(downloadFragment);
                myFileFragment = new MyFileListFragment();
                add(myFileFragment);
            }
        });
        viewpager.setAdapter(pageAdapter);
        // A limit of 2 keeps both pages alive when switching, so the fragments held in the fields
        // are not torn down.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(this);


        // The stored flag defaults to true, so an EU user sees the dialog each time this screen is
        // created until false is stored under that key.
        if (SPUtils.getBoolean("privacy_policy_dialog", true) && CommonUtil.isEU()) {
            View dialogView = View.inflate(this, R.layout.ap, null);
            TextView tv_content = dialogView.findViewById(R.id.jq);
            // LinkMovementMethod makes the clickable spans from linkify respond to taps, and the
            // transparent highlight hides the tint on tap.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setHighlightColor(ResourceHelper.getColor(android.R.color.transparent));
            String content = ResourceHelper.getString(R.string.dialog_guide_privacy_policy_content);
            String linkText = ResourceHelper.getString(R.string.dialog_guide_privacy_policy_link_text);
            SpannableStringBuilder text = new SpannableStringBuilder(content);

            ClickColorSpan.OnClickListener listener = new PolicyDetailClickListener(this);
            // Every occurrence of the link text inside the content gets its own clickable span.
            linkify(content, linkText, text, listener, 0);
            tv_content.setText(text);

            HashMap<String, String> params = new HashMap<>();
            params.put("dialog_event_type", "DISPLAY");
            // DISPLAY is logged now, before the same map is changed to CANCEL, so the two
            // listeners below receive the CANCEL value.
            AnalyticsUtil.logEventMap("gdpr", params);

            params.put("dialog_event_type", "CANCEL");
            // setCancelable(false) keeps back presses and outside taps from closing the dialog.
            new CustomDialog.Builder(this)
                    .setView(dialogView)
                    .setCustomStyle(1)
                    .setCloseIcon()
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dialog_guide_privacy_policy_content_agree),
                            new GdprOkClickListener(this, params))

                    .setDismissListener(new GdprDismissListener(this, params))
                    .create()
                    .show();
        }

        // Starts on the download page with its indicator shown.
        selectTab(0);
        AdRegistry.removeAdsForMissingApps();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Marks each match of textToHighlight in source with a theme-coloured clickable span,
     * recursing from one past the last match until indexOf returns -1. For the source "see Terms
     * and Terms" and the text "Terms", spans cover 4..9 and then 14..19. Searching from start+1
     * also catches overlapping matches. The indexes come from source, so ssb has to hold the same
     * text.
     */
    public final void linkify(String source, String textToHighlight, SpannableStringBuilder ssb, ClickColorSpan.OnClickListener listener, int fromIndex) {
        int highlightStartIndex = source.indexOf(textToHighlight, fromIndex);
        if (highlightStartIndex != -1) {
            ClickColorSpan clickableSpan = new ClickColorSpan(ResourceHelper.getColor(R.color.base_theme_color), listener);
            ssb.setSpan(clickableSpan, highlightStartIndex, highlightStartIndex + textToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            linkify(source, textToHighlight, ssb, listener, highlightStartIndex + 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null intent takes the URL from the clipboard. Otherwise only ACTION_SEND with EXTRA_TEXT
     * supplies one. The URL is ignored if empty, if the pager is not set up, if the activity is not ready,
     * or if the download page rejects it.
     */
    public final void handleIntent(Intent intent) {
        String urlAddress = "";
        if (intent == null) {
            urlAddress = AppUtils.getClipboardText();
        } else {
            String action = intent.getAction();
            if (action != null && action.equalsIgnoreCase(Intent.ACTION_SEND) && intent.hasExtra(Intent.EXTRA_TEXT)) {
                urlAddress = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }
        if (TextUtils.isEmpty(urlAddress)) {
            return;
        }
        // pageAdapter is tested first because downloadFragment is only assigned while the adapter
        // is built, so a null adapter means the fragment may still be null.
        if (pageAdapter == null || !downloadFragment.isDownloadable(urlAddress) || !ViewUtils.isReady(this)) {
            return;
        }
        // Switches to page 0 so the download page is in view when it starts the download.
        viewpager.setCurrentItem(0);
        downloadFragment.setUrlAndDownload(urlAddress);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        // Only shared text is handled; any other intent arriving here is ignored.
        if (action != null && action.equalsIgnoreCase(Intent.ACTION_SEND) && intent.hasExtra(Intent.EXTRA_TEXT)) {
            // Clearing first means a later clipboard read through handleIntent(null), such as the
            // one posted from onStart, finds nothing and does not act on an older copied URL.
            AppUtils.clearClipboard();
            handleIntent(intent);
        }
    }

    @Override
    public void onEvent(EventInfo event) {

        switch (event.getId()) {
            case EventConstants.EVT_RATE_STAR:
                // Once has_5_star is stored, which the rating dialog's dismiss listener does, the
                // dialog is not scheduled again.
                if (SPUtils.getBoolean("has_5_star")) {
                    return;
                }
                // Delayed by one second on the shared main-thread handler.
                AppApplication.mainHandler.postDelayed(praiseDialogTask, 1000);
                break;

            default:
                break;
        }
    }


    @OnClick({R.id.h4, R.id.h5, R.id.dg, R.id.eu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.h4:
                selectTab(0);
                break;

            case R.id.h5:
                selectTab(1);
                break;

            case R.id.eu:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.dg:
                // The same button acts on the current page: on the download page it opens the
                // Twitter app, and on the file page it toggles edit mode.
                if (viewpager.getCurrentItem() == 0) {
                    PackageManager manager;
                    Intent launchIntent;
                    try {
                        // packageName is null when the Twitter app is not installed; any exception
                        // from the lookup or the launch is caught and printed, so the tap then
                        // does nothing.
                        String packageName = AppUtils.isAppInstalled("com.twitter.android") ? "com.twitter.android" : null;
                        manager = AppHolder.getInstance().appContext.getPackageManager();
                        launchIntent = manager.getLaunchIntentForPackage(packageName);
                        // NEW_TASK together with RESET_TASK_IF_NEEDED opens the app in its own
                        // task, as a launcher tap would.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(launchIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (myFileFragment != null) {
                        myFileFragment.toggleEditMode();

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides both tab indicators, then shows the chosen one and moves the pager; any position other
     * than 0 or 1 leaves both hidden and the page unchanged. onPageSelected makes the same
     * indicator change when the pager reports a new page, so taps and swipes end in the same
     * state.
     */
    public final void selectTab(int position) {
        ViewUtils.setVisible(ll_tab_1, false);
        ViewUtils.setVisible(ll_tab_2, false);
        switch (position) {
            case 0:
                ViewUtils.setVisible(ll_tab_1, true);
                viewpager.setCurrentItem(0);
                break;
            case 1:
                ViewUtils.setVisible(ll_tab_2, true);
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }


    }

    @Override
    public void onStart() {
        super.onStart();

        // Posted so that handleIntent runs after onStart returns. The intent is null, so
        // handleIntent reads the clipboard.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                HomeActivity.dispatchIntent(HomeActivity.this, null);
            }
        });
    }

    /**
     * Static entry point that forwards to handleIntent; a null intent means the URL is read from
     * the clipboard.
     */
    public static void dispatchIntent(HomeActivity homeActivity, Intent intent) {

        homeActivity.handleIntent(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ViewUtils.setVisible(ll_tab_1, false);
        ViewUtils.setVisible(ll_tab_2, false);
        switch (position) {
            case 0:
                ViewUtils.setVisible(ll_tab_1, true);
                iv_status.setImageResource(R.drawable.twitter_icon);
                break;
            case 1:
                ViewUtils.setVisible(ll_tab_2, true);
                iv_status.setImageResource(R.drawable.abs_delete_icon);
                break;

            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onBackPressed() {
        // On the file list the fragment decides what back does; on the download page the exit
        // dialog is shown instead of closing.
        if (viewpager.getCurrentItem() == 1) {
            pageAdapter.getFragment(1).onBackPressed();
        } else {
            AppApplication.showExitDialog(this);
        }
    }



    /**
     * Builds and shows the rating dialog each time it runs. selectedRating is the 0-based index of
     * the last tapped star, and titleText is an optional title used for one showing.
     */
    public class PraiseDialogTask implements Runnable {

        public int selectedRating;
        public String titleText;

        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            // Skipped while the activity is finishing, but the title is still reset at the end.
            if (!isFinishing()) {
                SPUtils.put("5_star_version_v2", 19);
                AnalyticsUtil.logEvent("praise_dialog", "praise_pv");
                View rootView = ResourceHelper.inflate(R.layout.ao);

                TextView tv_title = rootView.findViewById(R.id.jl);
                TextView btn_submit = rootView.findViewById(R.id.id);
                ImageView iv_face = rootView.findViewById(R.id.ea);

                // Submit stays disabled until a star is tapped, and that tap sets selectedRating,
                // so submit never reads a value left over from an earlier run.
                btn_submit.setEnabled(false);

                // init 5 star view
                ImageView iv_star_1 = rootView.findViewById(R.id.ew);
                ImageView iv_star_2 = rootView.findViewById(R.id.ex);
                ImageView iv_star_3 = rootView.findViewById(R.id.ey);
                ImageView iv_star_4 = rootView.findViewById(R.id.ez);
                ImageView iv_star_5 = rootView.findViewById(R.id.f0);

                final ArrayList<ImageView> stars = new ArrayList<>();
                stars.add(iv_star_1);
                stars.add(iv_star_2);
                stars.add(iv_star_3);
                stars.add(iv_star_4);
                stars.add(iv_star_5);

                // The fifth star pulses between 90% and 110% of its size once per second, with no
                // end.
                ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_star_5,
                        PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f, 0.9f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f, 0.9f));

                pulseAnimator.setRepeatMode(-1);
                pulseAnimator.setDuration(1000);
                pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
                pulseAnimator.start();


                // An empty or null titleText keeps the layout's default title.
                if (!TextUtils.isEmpty(titleText)) {
                    tv_title.setText(titleText);
                }

                // The builder's button row is hidden because the layout has its own submit button.
                final CustomDialog dialog = new CustomDialog.Builder(HomeActivity.this)
                        .setView(rootView)
                        .setButtonContainerVisible(View.GONE)
                        .setMargin(ResourceHelper.getResources().getDimensionPixelOffset(R.dimen.cz))
                        .setCloseIcon()
                        .setCancelable(false)
                        .setDismissListener(new CustomDialog.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                AnalyticsUtil.logEvent("praise_dialog", "praise_close");
                                // Storing has_5_star stops onEvent from scheduling this dialog
                                // again.
                                SPUtils.put("has_5_star", true);
                            }
                        })
                        .create();
                dialog.show();

                // Each star's listener captures its own index through the final copy, since the
                // loop variable cannot be used inside the listener.
                for (int i = 0; i < stars.size(); i++) {
                    final int index = i;
                    stars.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btn_submit.setEnabled(true);
                            // Fills stars 0 through index orange and the rest white, e.g. tapping
                            // the third star (index 2) colours three stars.
                            for (int i = 0; i < stars.size(); i++) {
                                if (i <= index) {
                                    stars.get(i).setImageDrawable(ResourceHelper.getDrawable(R.drawable.dialog_guide_5_star_orange_c));
                                } else {
                                    stars.get(i).setImageDrawable(ResourceHelper.getDrawable(R.drawable.dialog_guide_5_star_white_c));
                                }
                            }

                            // set face image
                            if (index < 2) {
                                // Indexes 0 and 1 share one face, while 2, 3 and 4 each have their
                                // own.
                                iv_face.setImageDrawable(ResourceHelper.getDrawable(R.drawable.dialog_5_star_1_b));
                            } else if (index == 2) {
                                iv_face.setImageDrawable(ResourceHelper.getDrawable(R.drawable.dialog_5_star_3_b));
                            } else if (index == 3) {
                                iv_face.setImageDrawable(ResourceHelper.getDrawable(R.drawable.dialog_5_star_4_b));
                            } else if (index == 4) {
                                iv_face.setImageDrawable(ResourceHelper.getDrawable(R.drawable.dialog_5_star_5_b));
                            }
                            // Stored 0-based: the first star is 0 and the fifth is 4.
                            selectedRating = index;
                        }
                    });
                }

                // submit
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Indexes up to 3, that is one to four stars, open FeedbackActivity with
                        // the index as an extra; only five stars (index 4) go to
                        // ChannelUtil.rateUs.
                        if (selectedRating <= 3) {
                            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                            intent.putExtra("praise_dialog", selectedRating);
                            startActivity(intent);
                        } else {
                            ChannelUtil.rateUs(getActivity());
                        }
                        // Closes the dialog after either path has started its activity.
                        dialog.forceDismiss();
                    }
                });
            }
            // Cleared after every run, including a skipped one, so a title set before posting
            // applies to one showing only.
            titleText = "";
        }

        /**
         * Hands the outer activity to listeners inside run, where this refers to the listener.
         */
        final HomeActivity getActivity() {
            return HomeActivity.this;
        }

    }


}
