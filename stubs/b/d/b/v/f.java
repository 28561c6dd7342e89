// Stand-in for FirebaseRemoteConfig (compiled name b.d.b.v.f), which can't be had here. Values
// come from the activated cache, then from the defaults.
package b.d.b.v;

import b.d.a.b.f.h;
import b.d.b.v.p.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class f {
    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);
    public final Executor b_4;
    /** Fetched values, waiting for activation. */
    public final e c;
    /** Activated (current) values. */
    public final e d;
    public final b.d.b.v.p.k f_2;
    public final Map<String, String> defaults = new ConcurrentHashMap<>();
    public volatile k settings;

    public f(Executor executor, e fetched, e activated, b.d.b.v.p.k fetchHandler) {
        b_4 = executor;
        c = fetched;
        d = activated;
        f_2 = fetchHandler;
    }

    /** setDefaults */
    public void a(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** getBoolean */
    public boolean a(String key) {
        return TRUE.matcher(b(key)).matches();
    }

    /** getString: "" when no source has the key. */
    public String b(String key) {
        h<b.d.b.v.p.f> task = d.b();
        b.d.b.v.p.f active = task.d() ? task.getResult() : null;
        if (active != null && active.values.containsKey(key)) {
            return active.values.get(key);
        }
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
