/*
 * Lists every video under the external storage root through VideoFileScanner and makes one
 * VideoGroup for each distinct parent folder, in the order the folders are first met.
 */
package shared.cleaner.core.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import shared.cleaner.core.model.VideoGroup;
import shared.cleaner.core.scan.VideoFileScanner;

/**
 * One group per folder of the external storage that holds videos; sizes are left at 0.
 */
public class VideoGroupScanner {

    public static List<VideoGroup> scan() {
        // A LinkedHashSet drops repeated folders but keeps first-seen order, so videos in /x, /y
        // and /x again yield groups for /x and then /y.
        Set<String> folders = new LinkedHashSet<>();
        for (File file : VideoFileScanner.listVideos(Environment.getExternalStorageDirectory())) {
            folders.add(file.getParent());
        }
        List<VideoGroup> groups = new ArrayList<>();
        for (String folder : folders) {
            groups.add(new VideoGroup(folder));
        }
        return groups;
    }
}
