/*
 * Reports when the whole app goes to the background or comes back, using activity lifecycle
 * callbacks registered on the Application. A counter of started activities drives it. Reaching
 * zero in onActivityStopped fires onBack. Going from zero to one in onActivityStarted fires
 * onFront, but only if a stop came before it. register stores the listener and must run before
 * either event can fire.
 */
package com.twitter.downloader.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sysazo.utils.SPUtils;
import com.twitter.downloader.activity.HomeActivity;

public class AppFrontBackHelper {
    public OnAppStatusListener listener;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Counts activities started and not yet stopped. During a switch the next activity starts
        // before the previous one stops, so the count stays above zero and neither event fires.
        public int startedCount = 0;
        // 1 after an activity was stopped, 0 otherwise
        public int lastWasStopped = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity != null && activity instanceof HomeActivity) {
                // Clearing the flag here means a freshly created HomeActivity, as on first launch,
                // reaches count 1 without firing onFront; the creation time is saved under
                // "start_app".
                lastWasStopped = 0;
                SPUtils.put("start_app", System.currentTimeMillis());
            }

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1) {
                if (listener != null) {
                    if (lastWasStopped != 0) {//back到前台
                        listener.onFront();
                    }
                }
            }
            lastWasStopped = 0;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                if (listener != null) {
                    listener.onBack();
                }
            }
            lastWasStopped = 1;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
