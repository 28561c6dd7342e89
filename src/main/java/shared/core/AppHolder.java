package shared.core;

import android.content.Context;

/**
 * Holds the application context; AppApplication sets it.
 */
public class AppHolder {
    public static final AppHolder instance = new AppHolder();

    public Context appContext;

    public static AppHolder getInstance() {
        return instance;
    }
}
