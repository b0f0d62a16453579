package com.sdk.clean.picture;

/**
 * One photo of a group of similar photos. Checked photos are deleted by the clean; "selected" is
 * the same flag under another name.
 */
public class PhotoItem {
    public String path;
    public long size;
    public long time;
    public boolean checked;
    public boolean best;

    public PhotoItem(String path, long size, long time) {
        this.path = path;
        this.size = size;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }
}
