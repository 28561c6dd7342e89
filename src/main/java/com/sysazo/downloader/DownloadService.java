/*
 * Keeps MediaScanner's service reference set while the service exists. Start commands with action
 * 3 become a DownloadTask on the manager's executor; other actions and a null intent do nothing.
 */
package com.sysazo.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.download.DownloadTask;
import app.core.download.MediaScanner;

/** Runs the commands MediaScanner.sendCommand sends; action 3 resumes the "download_ids". */
public class DownloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        MediaScanner.getInstance().service = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra("action", 0) == 3) {
            MediaScanner manager = MediaScanner.getInstance();
            manager.executor.execute(new DownloadTask(manager, intent.getIntArrayExtra("download_ids")));
        }
        // Not sticky: if the system kills the process, the service is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        MediaScanner.getInstance().service = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
