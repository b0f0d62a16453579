/*
 * Holds one app's display data, estimated size and selection state as BoostManager builds and
 * stops it, with a second set of accessor names over the same fields.
 */
package app.boost.model;

import android.graphics.drawable.Drawable;

public class AppItem {
    public Drawable icon;
    public String label;
    public long size;
    public String packageName;
    public int priority = 1;
    /**
     * New items start selected, so boostApps stops each one unless it is deselected first.
     */
    public boolean selected = true;

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    // Battery saver names: the app name is the label, checked is selected, and usage is the share
    // of foreground time in the scanned window (0 to 1).
    public double usage;

    /**
     * Alias of label; isChecked and setChecked likewise read and write selected, so both sets of
     * names always agree.
     */
    public String getAppName() {
        return label;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public double getUsage() {
        return usage;
    }

    public void setUsage(double usage) {
        this.usage = usage;
    }
}
