package ext.base.android.util;

import android.util.Pair;

import java.util.Locale;

/**
 * Byte counts as text, in steps of 1024: under 1 KB as whole bytes ("512B"), above that with
 * one decimal ("12.5MB").
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** Number and unit apart, for example 13107200 gives ("12.5", "MB"). */
    public static Pair<String, String> splitSize(long size) {
        if (Math.abs(size) < 1024) {
            return new Pair<>(String.valueOf(size), UNITS[0]);
        }
        double value = size;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new Pair<>(String.format(Locale.US, "%.1f", value), UNITS[unit]);
    }

    public static String formatSize(long size) {
        Pair<String, String> pair = splitSize(size);
        return pair.first + pair.second;
    }

    public static String format(long size) {
        return formatSize(size);
    }

    public static String formatFileSize(long size) {
        return formatSize(size);
    }
}
