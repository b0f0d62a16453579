package booster.app.core.feature.junk.util;

/**
 * Text of a value.
 */
public class StringUtil {

    /**
     * String.valueOf of the value, or "" for null.
     */
    public static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
