package shared.core.sdk;

import app.preferences.RemoteConfigManager;

/**
 * Starts the SDKs the app runs at launch.
 */
public class SdkInitializer {
    public static void init() {
        // Creating the manager starts the remote config fetch.
        RemoteConfigManager.getInstance();
    }
}
