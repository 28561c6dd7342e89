// Stand-in for FirebaseRemoteConfig's fetch() success step, which can't be had here: a fetch result
// becomes a Task<Void>.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class FetchSuccessContinuation implements SuccessContinuation<ConfigContainer, Void> {
    public static final FetchSuccessContinuation INSTANCE = new FetchSuccessContinuation();

    @Override
    public Task<Void> then(ConfigContainer fetchResult) {
        return Tasks.forResult(null);
    }
}
