/*
 * Plain mutable holder of one app's package name, label, icon, path and cleaning flag, filled
 * through setters. Enabled and selected are two names for the single enabled field, so
 * setSelected(false) also makes isEnabled() false. A new item starts with the flag false and every
 * reference null.
 */
package booster.app.core.feature.junk.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the notification cleaner lists. Enabled (also read as selected) means its
 * notifications are cleaned.
 */
public class AppCleanItem {
    private String packageName;
    private String label;
    private Drawable icon;
    private String packagePath;
    private boolean enabled;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackagePath() {
        return packagePath;
    }

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Reads the same field as isEnabled; there is no separate selection state.
     */
    public boolean isSelected() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.enabled = selected;
    }
}
