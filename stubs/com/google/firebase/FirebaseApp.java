// Stand-in for FirebaseApp (com.google.firebase.FirebaseApp), which can't be had here. The app's
// context stands in for the one Firebase's start-up provider hands over.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.concurrent.Executors;

import shared.core.AppHolder;

public class FirebaseApp {
    public static FirebaseApp instance;
    public final Context context;
    private RemoteConfigComponent remoteConfigComponent;

    public FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp(AppHolder.getInstance().appContext);
        }
        return instance;
    }

    /** The app's component of that type; only remote config exists here. */
    public synchronized <T> T get(Class<T> type) {
        if (type != RemoteConfigComponent.class) {
            throw new IllegalArgumentException("no component " + type.getName());
        }
        if (remoteConfigComponent == null) {
            remoteConfigComponent = new RemoteConfigComponent(context, Executors.newCachedThreadPool());
        }
        return type.cast(remoteConfigComponent);
    }
}
