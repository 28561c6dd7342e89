// Stand-in for FirebaseRemoteConfig's setConfigSettings task body (compiled name b.d.b.v.d_2), which
// can't be had here.
package b.d.b.v;

import java.util.concurrent.Callable;

public class d_2 implements Callable<Void> {
    private final f config;
    private final k settings;

    public d_2(f config, k settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
