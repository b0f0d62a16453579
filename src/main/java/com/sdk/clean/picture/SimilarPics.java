package com.sdk.clean.picture;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of photos that look alike.
 */
public class SimilarPics {
    public List<PhotoItem> samePics = new ArrayList<>();

    public List<PhotoItem> getSamePics() {
        return samePics;
    }

    /** Bytes of all photos of the group. */
    public long getSize() {
        long size = 0;
        for (PhotoItem item : samePics) {
            size += item.getSize();
        }
        return size;
    }
}
