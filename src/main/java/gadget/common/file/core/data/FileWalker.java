/*
 * listFiles walks the folders depth first with its own stack instead of recursion, so deep trees
 * cannot overflow the call stack. The cancel flag is checked only between folders, and a cancelled
 * walk returns the files found so far. getMediaType judges a name by its extension alone.
 */
package gadget.common.file.core.data;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lists every file under the shared storage, folder by folder. A set cancel flag stops the walk
 * early.
 */
public class FileWalker {

    public static File getRoot() {
        return Environment.getExternalStorageDirectory();
    }

    public static List<File> listFiles(AtomicBoolean cancelled) {
        List<File> result = new ArrayList<>();
        List<File> folders = new ArrayList<>();
        File root = getRoot();
        if (root != null) {
            folders.add(root);
        }
        while (!folders.isEmpty() && !cancelled.get()) {
            // Taking from the end makes the list a stack. A folder that cannot be read gives null
            // and is skipped.
            File[] children = folders.remove(folders.size() - 1).listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    folders.add(child);
                } else if (child.isFile()) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    /** "image", "video", "audio" or "other", from the MIME type of the file's extension. */
    public static String getMediaType(String name) {
        int dot = name.lastIndexOf('.');
        String mime = null;
        // A name with no dot or with a trailing dot, such as "a.", has no extension and so gives
        // "other". For "Clip.MP4", "mp4" is lowercased before the lookup.
        if (dot >= 0 && dot < name.length() - 1) {
            mime = android.webkit.MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(java.util.Locale.US));
        }
        if (mime != null) {
            if (mime.startsWith("image/")) {
                return "image";
            } else if (mime.startsWith("video/")) {
                return "video";
            } else if (mime.startsWith("audio/")) {
                return "audio";
            }
        }
        return "other";
    }
}
