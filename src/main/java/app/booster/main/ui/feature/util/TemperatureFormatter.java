package app.booster.main.ui.feature.util;

import java.util.Locale;

/**
 * Temperature text. The result is a plain number with a dot and one decimal place, so it can be
 * parsed back with Float.parseFloat.
 */
public class TemperatureFormatter {

    public static String toFahrenheit(double celsius) {
        return String.format(Locale.US, "%.1f", celsius * 9 / 5 + 32);
    }
}
