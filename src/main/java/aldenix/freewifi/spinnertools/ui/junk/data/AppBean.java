/*
 * Holds one app's fields with no checks or conversion. Each setter stores its argument as given,
 * null included, and each getter returns it, so the icon Drawable comes back as the same object.
 */
package aldenix.freewifi.spinnertools.ui.junk.data;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the app manager lists it. The size is 0 until it has been measured.
 */
public class AppBean {
    private String appName;
    private String packname;
    private Drawable appIcon;
    /**
     * The version text is stored as it is; nothing here parses or compares it.
     */
    private String version;
    private long lastUpdateTime;
    private long pkgSize;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getPkgSize() {
        return pkgSize;
    }

    public void setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
    }
}
