// Stand-in for FirebaseRemoteConfig's activate continuation, which can't be had here: fetched values
// newer than the activated ones become the activated ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class ActivateContinuation implements Continuation<Void, Task<Boolean>> {
    private final FirebaseRemoteConfig config;
    private final Task<ConfigContainer> fetchedTask;
    private final Task<ConfigContainer> activatedTask;

    public ActivateContinuation(FirebaseRemoteConfig config, Task<ConfigContainer> fetchedTask, Task<ConfigContainer> activatedTask) {
        this.config = config;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    public Task<Boolean> then(Task<Void> allComplete) throws Exception {
        ConfigContainer fetched = fetchedTask.isSuccessful() ? fetchedTask.getResult() : null;
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        ConfigContainer activated = activatedTask.isSuccessful() ? activatedTask.getResult() : null;
        // Firebase activates fetched values whenever their fetch time differs from the active
        // ones; this stub also refuses fetched values older than the active ones.
        if (activated != null && activated.fetchTime >= fetched.fetchTime) {
            return Tasks.forResult(false);
        }
        config.activatedConfigsCache.put(fetched);
        return Tasks.forResult(true);
    }
}
