/*
 * Every method hands its work to SizeFormatter: formatSize and formatSizeWithUnit return the
 * joined text, such as "12.5MB", and split, splitSize and format return the number and unit apart.
 */
package common.device.info.util;

import android.util.Pair;

import ext.base.android.util.SizeFormatter;

/**
 * Byte counts as text for the junk tools; the same wording as {@link SizeFormatter}.
 */
public class FileSizeUtil {

    public static String formatSize(long size) {
        return SizeFormatter.formatSize(size);
    }

    public static String formatSizeWithUnit(long size) {
        return SizeFormatter.formatSize(size);
    }

    public static Pair<String, String> split(long size) {
        return SizeFormatter.splitSize(size);
    }

    public static Pair<String, String> splitSize(long size) {
        return SizeFormatter.splitSize(size);
    }

    /**
     * Returns the split pair and not a string, unlike SizeFormatter.format of the same name.
     */
    public static Pair<String, String> format(long size) {
        return SizeFormatter.splitSize(size);
    }
}
