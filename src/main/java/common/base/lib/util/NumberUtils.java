package common.base.lib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding to a number of decimal places, half up: round(0.125, 2) is 0.13.
 */
public class NumberUtils {

    public static float round(double value, int places) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return (float) value;
        }
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).floatValue();
    }

    public static float roundFloat(float value, int places) {
        // Through the shortest decimal text, so 45.1f rounds as 45.1 and not as 45.09999847.
        return round(Double.parseDouble(Float.toString(value)), places);
    }
}
