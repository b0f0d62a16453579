/*
 * Exposes the running application as a static reference and initializes the libraries and
 * configuration at startup.
 */
package aldenix.freewifi.spinnertools.app;

import android.app.Application;
import android.content.Context;

import com.android.scene.charge.ChargeUtils;
import com.blankj.utilcode.util.Utils;

import common.base.core.util.AppContext;

import app.config.ConfigHolder;
import app.config.MetaDataAppConfig;

/**
 * The application: holds the one app context that the rest of the code reads.
 */
public class WifiApp extends Application {
    private static WifiApp instance;

    public static WifiApp getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library initializers, so code they reach through getInstance already
        // sees it.
        instance = this;
        AppContext.init(this);
        Utils.init(this);
        ConfigHolder.config = new MetaDataAppConfig();
        ChargeUtils.prepare(this);
    }
}
