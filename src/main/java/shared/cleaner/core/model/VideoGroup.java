package shared.cleaner.core.model;

/**
 * A folder holding videos: its path, the size of its videos and whether it is ticked.
 */
public class VideoGroup {
    public String path;
    public long size;
    public boolean checked;

    public VideoGroup(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
