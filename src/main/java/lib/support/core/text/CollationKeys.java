package lib.support.core.text;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Locale;

/**
 * Keys that sort names in dictionary order (Chinese names by their reading).
 */
public class CollationKeys {
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    public static CollationKey getKey(String text) {
        synchronized (COLLATOR) {
            return COLLATOR.getCollationKey(text != null ? text : "");
        }
    }
}
