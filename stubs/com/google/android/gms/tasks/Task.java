// Stand-in for Google Play services' Task (com.google.android.gms.tasks), which can't be had here.
// A task completes once, with a result or an exception; continuations start on completion,
// completion listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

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

    private void copyFrom(Task<T> other) {
        finish(other.getResult(), other.getException());
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /** The result; null until complete or when failed. */
    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** On completion runs the continuation on the executor; its task's outcome becomes this one's. */
    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                Task<R> inner = continuation.then(this);
                inner.whenComplete(() -> next.copyFrom(inner));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    /** A failure passes on; a result goes through the continuation. */
    public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> {
            if (!isSuccessful()) {
                next.setException(getException());
                return;
            }
            try {
                Task<R> inner = continuation.then(getResult());
                inner.whenComplete(() -> next.copyFrom(inner));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /** The listener is called on the main thread once complete. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        whenComplete(() -> main.post(() -> listener.onComplete(this)));
        return this;
    }
}
