// Stand-in for Firebase's ConfigCacheClient (compiled name b.d.b.v.p.e), which can't be had here:
// one ConfigContainer kept in memory and in a file.
package b.d.b.v.p;

import b.d.a.b.f.h;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class e {
    private final File file;
    private f container;

    public e(File file) {
        this.file = file;
    }

    /** get: the stored container (null when none), read from the file on first use. */
    public synchronized h<f> b() {
        try {
            if (container == null && file.exists()) {
                container = f.fromJson(readText(file));
            }
            return h.forResult(container);
        } catch (Exception ex) {
            return h.forException(ex);
        }
    }

    public synchronized void put(f value) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(value.toJson().getBytes("UTF-8"));
        }
        container = value;
    }

    static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
