package b.b.a.t.k.d;

import android.content.Context;
import android.content.pm.PackageManager;

import app.common.base.tools.kit.clipboard.ClipboardHelper;
import b.d.a.b.f.h;
import shared.core.AppHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's small helpers under one compiled name.
 */
public class q {

    /** Clears the system clipboard. */
    public static void a() {
        ClipboardHelper.clear();
    }

    public static boolean a(File file) {
        return file.delete();
    }

    public static boolean b(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The app's cache dir. */
    public static File c() {
        return AppHolder.getInstance().appContext.getCacheDir();
    }

    /** The clipboard text. */
    public static String d() {
        return ClipboardHelper.getText();
    }

    public static boolean d(Object[] array) {
        return array == null || array.length == 0;
    }

    /** The text of an asset file. */
    public static String e(String name) {
        try (InputStream in = AppHolder.getInstance().appContext.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether a package is installed. */
    public static boolean g(String packageName) {
        Context context = AppHolder.getInstance().appContext;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Tasks.call: runs the callable on the executor; the task completes with its outcome. */
    public static <T> h<T> a(Executor executor, Callable<T> callable) {
        h<T> task = new h<>();
        executor.execute(() -> {
            T result;
            try {
                result = callable.call();
            } catch (Exception e) {
                task.setException(e);
                return;
            }
            task.setResult(result);
        });
        return task;
    }

    /** Tasks.whenAllComplete: succeeds once every task has completed, whatever their outcome. */
    public static h<Void> a(h<?>[] tasks) {
        h<Void> all = new h<>();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) {
            all.setResult(null);
        }
        for (h<?> task : tasks) {
            task.whenComplete(() -> {
                if (left.decrementAndGet() == 0) {
                    all.setResult(null);
                }
            });
        }
        return all;
    }
}
