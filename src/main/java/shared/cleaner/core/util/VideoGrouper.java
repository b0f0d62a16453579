/*
 * Keeps only the groups whose size is above zero and sorts them by size, largest first, in a new
 * list that leaves the input unchanged.
 */
package shared.cleaner.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shared.cleaner.core.model.VideoGroup;

/**
 * Keeps the groups that hold something, largest first.
 */
public class VideoGrouper {

    public static List<VideoGroup> group(List<VideoGroup> groups) {
        List<VideoGroup> result = new ArrayList<>();
        for (VideoGroup group : groups) {
            if (group.getSize() > 0) {
                result.add(group);
            }
        }
        // Comparing b to a gives descending order, and Long.compare avoids the overflow that
        // subtracting two long sizes could cause.
        Collections.sort(result, (a, b) -> Long.compare(b.getSize(), a.getSize()));
        return result;
    }
}
