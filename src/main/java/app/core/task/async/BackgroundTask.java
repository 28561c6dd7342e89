/*
 * Runs doInBackground on AppApplication.executor, then posts the result to the main looper, where
 * onPostExecute receives it. The default onPostExecute does nothing. If doInBackground throws, the
 * exception leaves the executor runnable and onPostExecute is not called.
 */
package app.core.task.async;

import android.os.Handler;
import android.os.Looper;

import com.twitter.downloader.AppApplication;

/**
 * Runs doInBackground on the shared executor, then onPostExecute with its result on the UI thread.
 */
public abstract class BackgroundTask<T> {
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public abstract T doInBackground();

    public void onPostExecute(T result) {
    }

    public void execute() {
        AppApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                final T result = doInBackground();
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
