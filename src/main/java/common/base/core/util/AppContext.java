package common.base.core.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for code that has no Context of its own. WifiApp.onCreate calls
 * {@link #init(Application)}; every getter returns that same Application.
 */
public class AppContext {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Context get() {
        return sApp;
    }

    public static Application getApp() {
        return sApp;
    }

    public static Context getContext() {
        return sApp;
    }

    public static Context getAppContext() {
        return sApp;
    }

    public static Context getInstance() {
        return sApp;
    }
}
