// Stand-in for Google Play services' Tasks (com.google.android.gms.tasks), which can't be had here.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class Tasks {

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.setException(e);
        return task;
    }

    /** Runs the callable on the executor; the task completes with its outcome. */
    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        Task<T> task = new Task<>();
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

    /** Succeeds once every task has completed, whatever their outcome. */
    public static Task<Void> whenAllComplete(Task<?>... tasks) {
        Task<Void> all = new Task<>();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) {
            all.setResult(null);
        }
        for (Task<?> task : tasks) {
            task.whenComplete(() -> {
                if (left.decrementAndGet() == 0) {
                    all.setResult(null);
                }
            });
        }
        return all;
    }
}
