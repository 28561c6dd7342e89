// Stand-in for Firebase's RemoteConfigComponent (compiled name b.d.b.v.n), which can't be had here.
package b.d.b.v;

import android.content.Context;

import b.d.b.v.p.e;

import java.io.File;
import java.util.concurrent.Executor;

public class n {
    private final Context context;
    private final Executor executor;
    private f config;

    public n(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /** The default FirebaseRemoteConfig; its caches are files in the app's files dir. */
    public synchronized f a() {
        if (config == null) {
            File dir = context.getFilesDir();
            e fetched = new e(new File(dir, "frc_fetched.json"));
            e activated = new e(new File(dir, "frc_activated.json"));
            config = new f(executor, fetched, activated, new b.d.b.v.p.k(context, executor, fetched));
        }
        return config;
    }
}
