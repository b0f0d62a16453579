/*
 * Collects videos by walking the storage tree depth first with no depth limit, skipping every
 * entry whose name starts with a dot. scan wraps each file it finds as a MediaItem with its
 * absolute path and length in bytes.
 */
package shared.cleaner.core.scan;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import shared.cleaner.core.model.MediaItem;

/**
 * Walks the external storage for video files (by extension), skipping hidden folders. Never
 * returns null.
 */
public class VideoFileScanner {
    static final String[] EXTENSIONS = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".webm", ".flv", ".wmv", ".m4v", ".ts"};

    public static List<MediaItem> scan() {
        List<MediaItem> result = new ArrayList<>();
        for (File file : listVideos(Environment.getExternalStorageDirectory())) {
            result.add(new MediaItem(file.getAbsolutePath(), file.length()));
        }
        return result;
    }

    public static List<File> listVideos(File root) {
        List<File> result = new ArrayList<>();
        walk(root, result);
        return result;
    }

    private static void walk(File dir, List<File> result) {
        // A null dir, a plain file or an unreadable folder gives null here and ends that branch.
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                walk(file, result);
            } else if (isVideo(file.getName())) {
                result.add(file);
            }
        }
    }

    public static boolean isVideo(String name) {
        // The name is lower-cased with Locale.US and matched by suffix, so "Clip.MP4" becomes
        // "clip.mp4" and matches .mp4.
        String lower = name.toLowerCase(Locale.US);
        for (String extension : EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
