package app.core.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Coins and their money value: {@link #COINS_PER_YUAN} coins are worth one yuan.
 */
public class CoinFormatter {
    public static final int COINS_PER_YUAN = 10000;

    public static double coinToMoney(long coins) {
        return coins / (double) COINS_PER_YUAN;
    }

    /** Two decimals at most, without trailing zeros: 0.5, 1.25, 3. */
    public static String format(Number value) {
        return new BigDecimal(value.toString()).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }
}
