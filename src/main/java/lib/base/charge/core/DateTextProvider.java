package lib.base.charge.core;

import android.os.Build;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the charging screen, in the device's language: the full date with the weekday,
 * a short form, and the date in the Chinese lunar calendar (empty below Android 7, which has no
 * ICU calendars).
 */
public class DateTextProvider {

    /** e.g. "Monday, June 3". */
    public static String getFullText() {
        return format("EEEEMMMMd");
    }

    /** e.g. "Mon, Jun 3". */
    public static String getShortText() {
        return format("EEEMMMd");
    }

    /** Lunar month and day, e.g. "四月廿八" in Chinese. */
    public static String getExtText() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        android.icu.util.ULocale locale = android.icu.util.ULocale.forLocale(Locale.getDefault())
                .setKeywordValue("calendar", "chinese");
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(
                android.icu.util.Calendar.getInstance(locale), "MMMd", locale);
        return format.format(new Date());
    }

    private static String format(String skeleton) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
