package com.toolkit.base.format;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time as text: "HH:mm" for today, "MM-dd HH:mm" for another day.
 */
public class TimeFormatter {

    public static String format(long millis) {
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
