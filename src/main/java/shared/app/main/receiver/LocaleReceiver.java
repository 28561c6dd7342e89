/*
 * On every broadcast it receives, calls ChangeLanguageUtil.updateLanguage with the application
 * context from AppHolder rather than the receiver's context.
 */
package shared.app.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import shared.core.AppHolder;

import com.twitter.downloader.utils.ChangeLanguageUtil;

/**
 * Re-applies the chosen language when the system locale changes.
 */
public class LocaleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ChangeLanguageUtil.updateLanguage(AppHolder.getInstance().appContext);
    }
}
