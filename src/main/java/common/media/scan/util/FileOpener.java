package common.media.scan.util;

import android.content.Context;

import lib.junk.scan.photo.PhotoOpener;

/**
 * Opens a video file in a player app.
 */
public class FileOpener {

    public static void open(Context context, String path) {
        PhotoOpener.open(context, path, "video/*");
    }
}
