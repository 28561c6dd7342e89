/*
 * Opens a downloaded file by starting the player activity with the bean's local uri as the intent
 * data.
 */
package app.core.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sysazo.downloader.DownloadBean;
import com.twitter.downloader.activity.HotVideoPlayerActivity;

/** Plays a downloaded file in the app's player. */
public class MediaOpener {

    public static void open(Context context, DownloadBean bean) {
        Intent intent = new Intent(context, HotVideoPlayerActivity.class);
        intent.setData(Uri.parse(bean.getLocalUri()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context such as the application context
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
