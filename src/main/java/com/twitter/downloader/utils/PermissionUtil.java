/*
 * Checks each requested permission and calls onGranted at once when none is missing. Otherwise it
 * stores the listener under a fresh request code and asks the system for the missing permissions
 * only. onRequestPermissionsResult looks the listener up by that code, removes it and calls
 * exactly one of onGranted or onDenied.
 */
package com.twitter.downloader.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: granted ones answer at once; the rest are asked through the activity, whose
 * answer BaseActivity hands back to onRequestPermissionsResult.
 */
public class PermissionUtil {

    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }

    public static final SparseArray<PermissionListener> pending = new SparseArray<>();
    /**
     * Starts at 1 and grows by one with each request that has to ask, so pending codes don't
     * collide.
     */
    public static int nextRequestCode = 1;

    public static void requestPermission(Activity activity, String[] permissions, PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        int requestCode = nextRequestCode++;
        pending.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionListener listener = pending.get(requestCode);
        // Codes not issued here, or already answered and removed, are ignored.
        if (listener == null) {
            return;
        }
        pending.remove(requestCode);
        // An empty result array, as Android gives for an interrupted request, counts as denied;
        // otherwise every entry must be PERMISSION_GRANTED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }
}
