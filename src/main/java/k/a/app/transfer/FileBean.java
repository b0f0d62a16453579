/*
 * Selectable file entry. Name, path and size are fixed at construction, and checked is the only
 * field that changes, through setChecked. Subclasses override copy to return their own type.
 */
package k.a.app.transfer;

import androidx.annotation.NonNull;

public class FileBean {
    public boolean checked;
    public final String fileName;
    public final String filePath;
    public final long fileSize;

    public FileBean(@NonNull String fileName, @NonNull String filePath,
                    long fileSize, boolean checked) {
        this.fileName = fileName;

        this.filePath = filePath;
        this.fileSize = fileSize;
        this.checked = checked;
    }

    public FileBean copy() {
        // Gives a separate object, so toggling checked on the copy leaves the original unchanged;
        // the strings are shared.
        return new FileBean(fileName, filePath, fileSize, checked);
    }

    public final boolean isChecked() {
        return checked;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // The checked flag is left out of this text.
        return "FileBean(fileName=" + this.fileName + ", filePath=\'" + this.filePath + "\', fileSize=" + this.fileSize + ")";
    }
}
