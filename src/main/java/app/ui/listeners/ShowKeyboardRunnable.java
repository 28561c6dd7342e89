/*
 * Shows the soft keyboard for the developer screen's EditText and moves the cursor to the end of
 * its text. Because it is a Runnable, it can be posted to run later.
 */
package app.ui.listeners;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.twitter.downloader.activity.settings.DeveloperActivity;

public class ShowKeyboardRunnable implements Runnable {
    public final DeveloperActivity activity;
    public final EditText input;

    public ShowKeyboardRunnable(DeveloperActivity developerActivity, EditText editText) {
        activity = developerActivity;
        input = editText;
    }

   @Override
   public void run() {
       ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(input, 0);
       // Setting the selection to the text length puts the cursor after the last character, for
       // example at position 2 for "US".
       input.setSelection(input.getText().length());
   }
}
