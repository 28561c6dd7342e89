/*
 * Set once at class load: a subfolder named AppPreferences.appName inside the public Downloads
 * directory.
 */
package shared.core.download;

import android.os.Environment;

import app.preferences.AppPreferences;

import java.io.File;

public class AppDirectories {
    public static File defaultDownloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppPreferences.appName);
}
