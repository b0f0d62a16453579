package booster.app.base.library.util.traffic;

import kotlin.Pair;

/**
 * Sizes as a number and a unit for the home header, e.g. 1536 bytes gives (1.5, "KB").
 */
public class TrafficUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static Pair<Float, String> formatSize(long size) {
        float value = Math.max(size, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new Pair<>(Math.round(value * 10) / 10f, UNITS[unit]);
    }
}
