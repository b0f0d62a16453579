/*
 * Builds a content URI for the path under the app's own file-provider authority and starts a view
 * intent with the given MIME type; openImage fixes the type to any image.
 */
package lib.junk.scan.photo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import base.util.core.Logger;

/**
 * Opens a file in a viewer app through the app's file provider. Nothing happens when no app can
 * show it.
 */
public class PhotoOpener {

    public static void openImage(Context context, String path) {
        open(context, path, "image/*");
    }

    public static void open(Context context, String path, String type) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type);
            // The grant lets the viewer read the content URI; NEW_TASK lets a non-activity context
            // start the activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Logger.warn("PhotoOpener", "cannot open " + path, e);
        }
    }
}
