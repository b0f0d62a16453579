/*
 * Holds one scan category and its items. The sizes are not worked out here: the scanner raises
 * them as it adds each item, size by every item and checkedSize only by checked ones. setItems
 * turns null into an empty list, so getItems never returns null.
 */
package lib.junk.scan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One junk category of a scan ("app_cache", "redisual", "ad", "apk", "big_file") and the items found in it.
 */
public class JunkGroup {
    private final String type;
    private long size;
    private long checkedSize;
    private List<JunkItem> items = new ArrayList<>();
    /**
     * The scanner sets this once a category is finished, whether or not it found anything.
     */
    private boolean scanned;

    public JunkGroup(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCheckedSize() {
        return checkedSize;
    }

    public void setCheckedSize(long checkedSize) {
        this.checkedSize = checkedSize;
    }

    public List<JunkItem> getItems() {
        return items;
    }

    public void setItems(List<JunkItem> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }
}
