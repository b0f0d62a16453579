/*
 * File entry for an APK that also holds its icon; copy keeps the icon and the checked flag.
 */
package k.a.app.transfer;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class ApkFileBean extends FileBean {
    public final Drawable appIcon;

    public ApkFileBean(@NonNull String fileName, @NonNull String filePath, long fileSize, @NonNull Drawable appIcon, boolean checked) {
        super(fileName, filePath, fileSize, checked);

        this.appIcon = appIcon;
    }

    @Override
    public ApkFileBean copy() {
        // The Drawable reference is passed as is, so the original and the copy point to the same
        // icon object.
        return new ApkFileBean(getFileName(), getFilePath(), getFileSize(), appIcon, isChecked());
    }

    public final Drawable getAppIcon() {
        return appIcon;
    }

    @Override
    public String toString() {
        return "ApkFileBean(appIcon=" + appIcon + "), " + super.toString();
    }
}
