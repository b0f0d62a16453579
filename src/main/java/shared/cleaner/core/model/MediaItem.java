package shared.cleaner.core.model;

import java.io.File;

/**
 * One media file found by a scan: its path, size in bytes and whether it is ticked for deletion.
 */
public class MediaItem {
    public String path;
    public long size;
    public boolean checked;

    public MediaItem(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return new File(path).getName();
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
