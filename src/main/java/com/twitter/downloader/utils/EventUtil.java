/*
 * Turns each post into an EventInfo holding the id and the optional object, then queues its
 * delivery on a main-thread Handler. Delivery therefore always happens later, even when posting
 * from the main thread. Listeners get each event in the order they registered.
 */
package com.twitter.downloader.utils;

import android.os.Handler;
import android.os.Looper;

import com.twitter.downloader.bean.EventInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers events on the main thread to every registered screen (BaseActivity and BaseFragment
 * register while alive).
 */
public class EventUtil {

    public interface OnEventListener {
        void onEvent(EventInfo event);
    }

    public static final List<OnEventListener> listeners = new ArrayList<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void register(OnEventListener listener) {
        listeners.add(listener);
    }

    public static void unregister(OnEventListener listener) {
        listeners.remove(listener);
    }

    public static void post(int id) {
        post(id, null);
    }

    public static void post(int id, Object obj) {
        final EventInfo event = new EventInfo(id, obj);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Loops over a copy, so a listener that registers or unregisters during delivery
                // causes no ConcurrentModificationException; the change takes effect from the next
                // event.
                for (OnEventListener listener : new ArrayList<>(listeners)) {
                    listener.onEvent(event);
                }
            }
        });
    }
}
