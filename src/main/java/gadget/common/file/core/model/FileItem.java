package gadget.common.file.core.model;

import java.io.File;

/**
 * One file on the storage: its path, name, size and modification time, and whether the user has
 * ticked it. "Checked" and "selected" are the same flag.
 */
public class FileItem {
    private final String path;
    private final String name;
    private final long size;
    private final long lastModified;
    private boolean checked;

    public FileItem(File file) {
        this.path = file.getAbsolutePath();
        this.name = file.getName();
        this.size = file.length();
        this.lastModified = file.lastModified();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getLastModified() {
        return lastModified;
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
}
