package booster.core.app.feature.module.battery;

import java.util.ArrayList;
import java.util.List;

import app.boost.model.AppItem;

/**
 * Holds the apps chosen on the battery saver scan screen until the progress and result screens
 * read them.
 */
public class RunningAppManager {
    private static final RunningAppManager INSTANCE = new RunningAppManager();

    private List<AppItem> apps = new ArrayList<>();

    public static RunningAppManager getInstance() {
        return INSTANCE;
    }

    public List<AppItem> getApps() {
        return apps;
    }

    public List<AppItem> getRunningApps() {
        return getApps();
    }

    public void setApps(List<AppItem> apps) {
        this.apps = apps != null ? apps : new ArrayList<>();
    }
}
