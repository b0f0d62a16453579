package shared.cleaner.core.util;

import java.io.File;

import shared.cleaner.core.scan.VideoFileScanner;

/**
 * Size in bytes of the videos directly in a folder, or of the file itself.
 */
public class VideoSizeUtil {

    public static long calculateSize(String path) {
        File file = new File(path);
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isFile() && VideoFileScanner.isVideo(child.getName())) {
                    size += child.length();
                }
            }
        }
        return size;
    }
}
