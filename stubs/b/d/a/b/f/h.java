// Stand-in for Google Play services' Task (com.google.android.gms.tasks.Task, compiled name
// b.d.a.b.f.h), which can't be had here. A task completes once, with a result or an exception;
// continuations start on completion, completion listeners run on the main thread.
package b.d.a.b.f;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class h<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public static <T> h<T> forResult(T result) {
        h<T> task = new h<>();
        task.setResult(result);
        return task;
    }

    public static <T> h<T> forException(Exception e) {
        h<T> task = new h<>();
        task.setException(e);
        return task;
    }

    public void setResult(T result) {
        finish(result, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T result, Exception e) {
        List<Runnable> runs;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("task already complete");
            }
            complete = true;
            this.result = result;
            this.exception = e;
            runs = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable run : runs) {
            run.run();
        }
    }

    /** Runs now if complete, else on completion (on the completing thread). */
    public void whenComplete(Runnable run) {
        synchronized (this) {
            if (!complete) {
                waiting.add(run);
                return;
            }
        }
        run.run();
    }

    private void copyFrom(h<T> other) {
        finish(other.getResult(), other.getException());
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /** isSuccessful */
    public synchronized boolean d() {
        return complete && exception == null;
    }

    /** The result; null until complete or when failed. */
    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** continueWithTask: on completion runs the continuation on the executor; its task's outcome becomes this one's. */
    public <R> h<R> b(Executor executor, a<T, h<R>> continuation) {
        h<R> next = new h<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                h<R> inner = continuation.a(this);
                inner.whenComplete(() -> next.copyFrom(inner));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    /** onSuccessTask: a failure passes on; a result goes through the continuation. */
    public <R> h<R> a(g<T, R> continuation) {
        h<R> next = new h<>();
        whenComplete(() -> {
            if (!d()) {
                next.setException(getException());
                return;
            }
            try {
                h<R> inner = continuation.a(getResult());
                inner.whenComplete(() -> next.copyFrom(inner));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /** addOnCompleteListener: called on the main thread once complete. */
    public h<T> a(c_2<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        whenComplete(() -> main.post(() -> listener.a(this)));
        return this;
    }
}
