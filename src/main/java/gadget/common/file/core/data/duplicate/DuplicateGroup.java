package gadget.common.file.core.data.duplicate;

import gadget.common.file.core.model.FileItem;

import java.util.List;

/**
 * Files with the same content. selectState: 0 none ticked, 1 some, 2 all.
 */
public class DuplicateGroup {
    private final List<FileItem> files;
    private int selectState;

    public DuplicateGroup(List<FileItem> files) {
        this.files = files;
    }

    public List<FileItem> getFiles() {
        return files;
    }

    /** Size of one copy. */
    public long getSize() {
        return files.isEmpty() ? 0 : files.get(0).getSize();
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }
}
