package lib.junk.scan.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a junk category: a name shown to the user and the files or folders that cleaning deletes.
 */
public class JunkItem {
    private final String name;
    private final List<File> files = new ArrayList<>();
    private long size;
    private boolean checked;

    public JunkItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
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

    public List<File> getFiles() {
        return files;
    }
}
