package shared.toolkit.android.text;

import java.util.Locale;

/**
 * Keys that sort labels without regard to case.
 */
public class SortKeyUtil {

    /**
     * The label trimmed and lower-cased; "" for null.
     */
    public static String getSortKey(String label) {
        return label == null ? "" : label.trim().toLowerCase(Locale.ROOT);
    }
}
