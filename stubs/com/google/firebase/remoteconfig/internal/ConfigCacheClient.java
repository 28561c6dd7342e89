// Stand-in for Firebase's ConfigCacheClient, which can't be had here: one ConfigContainer kept in
// memory and in a file.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConfigCacheClient {
    private final File file;
    private ConfigContainer container;

    public ConfigCacheClient(File file) {
        this.file = file;
    }

    /** The stored container (null when none), read from the file on first use. */
    public synchronized Task<ConfigContainer> get() {
        try {
            if (container == null && file.exists()) {
                container = ConfigContainer.fromJson(readText(file));
            }
            return Tasks.forResult(container);
        } catch (Exception ex) {
            return Tasks.forException(ex);
        }
    }

    public synchronized void put(ConfigContainer value) throws Exception {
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
