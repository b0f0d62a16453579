/*
 * File entry for a media item that adds a bucket name, a media type and a title; copy carries over
 * every field, including checked.
 */
package k.a.app.transfer;

import androidx.annotation.NonNull;

public final class MediaFileBean extends FileBean {
    public final String bucketDisplayName;
    public final int mediaType;
    public final String title;

    public MediaFileBean(@NonNull String fileName, @NonNull String filePath, long fileSize,
                         @NonNull String bucketDisplayName, boolean checked, int mediaType,
                         @NonNull String title) {
        super(fileName, filePath, fileSize, checked);

        this.bucketDisplayName = bucketDisplayName;
        this.mediaType = mediaType;
        this.title = title;
    }

    @Override
    public MediaFileBean copy() {
        // Arguments follow this class's constructor order, where checked sits between
        // bucketDisplayName and mediaType, unlike FileBean's order.
        return new MediaFileBean(getFileName(), getFilePath(), getFileSize(),
                bucketDisplayName, isChecked(), mediaType, title);
    }

    public final String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public final String getTitle() {
        return title;
    }

    public final int getMediaType() {
        return mediaType;
    }

    /**
     * Empty entry: blank strings, zero size, unchecked, mediaType 1.
     */
    public MediaFileBean() {
        this("", "", 0,
                "", false, 1, "");
    }

    @Override
    public String toString() {
        // Only bucketDisplayName is appended; mediaType and title do not appear.
        return super.toString() + " " + bucketDisplayName;
    }
}
