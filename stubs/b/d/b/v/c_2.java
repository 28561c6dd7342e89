// Stand-in for FirebaseRemoteConfig's fetch() success step (compiled name b.d.b.v.c_2), which can't
// be had here: a fetch result becomes a Task<Void>.
package b.d.b.v;

import b.d.a.b.f.g;
import b.d.a.b.f.h;

public class c_2 implements g<b.d.b.v.p.f, Void> {
    public static final c_2 a = new c_2();

    @Override
    public h<Void> a(b.d.b.v.p.f fetchResult) {
        return h.forResult(null);
    }
}
