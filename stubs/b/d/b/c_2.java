// Stand-in for FirebaseApp (com.google.firebase.FirebaseApp, compiled name b.d.b.c_2), which can't
// be had here. The app's context stands in for the one Firebase's start-up provider hands over.
package b.d.b;

import android.content.Context;

import b.d.b.v.n;

import java.util.concurrent.Executors;

import shared.core.AppHolder;

public class c_2 {
    public static c_2 instance;
    public final Context context;
    private n remoteConfigComponent;

    public c_2(Context context) {
        this.context = context;
    }

    /** getInstance */
    public static synchronized c_2 e() {
        if (instance == null) {
            instance = new c_2(AppHolder.getInstance().appContext);
        }
        return instance;
    }

    /** get(Class): the app's component of that type; only remote config exists here. */
    public synchronized <T> T a(Class<T> type) {
        if (type != n.class) {
            throw new IllegalArgumentException("no component " + type.getName());
        }
        if (remoteConfigComponent == null) {
            remoteConfigComponent = new n(context, Executors.newCachedThreadPool());
        }
        return type.cast(remoteConfigComponent);
    }
}
