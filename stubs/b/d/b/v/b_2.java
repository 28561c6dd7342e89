// Stand-in for FirebaseRemoteConfig's activate continuation (compiled name b.d.b.v.b_2), which
// can't be had here: fetched values newer than the activated ones become the activated ones.
package b.d.b.v;

import b.d.a.b.f.a;
import b.d.a.b.f.h;

public class b_2 implements a<Void, h<Boolean>> {
    private final f config;
    private final h<b.d.b.v.p.f> fetchedTask;
    private final h<b.d.b.v.p.f> activatedTask;

    public b_2(f config, h<b.d.b.v.p.f> fetchedTask, h<b.d.b.v.p.f> activatedTask) {
        this.config = config;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    public h<Boolean> a(h<Void> allComplete) throws Exception {
        b.d.b.v.p.f fetched = fetchedTask.d() ? fetchedTask.getResult() : null;
        if (fetched == null) {
            return h.forResult(false);
        }
        b.d.b.v.p.f activated = activatedTask.d() ? activatedTask.getResult() : null;
        if (activated != null && activated.fetchTime >= fetched.fetchTime) {
            return h.forResult(false);
        }
        config.d.put(fetched);
        return h.forResult(true);
    }
}
