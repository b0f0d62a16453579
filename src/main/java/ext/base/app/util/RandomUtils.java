package ext.base.app.util;

import java.util.Random;

/**
 * Random numbers for animations.
 */
public class RandomUtils {
    private static final Random RANDOM = new Random();

    /** A whole number from 0 to bound - 1; 0 when bound is not positive. */
    public static int random(int bound) {
        return bound > 0 ? RANDOM.nextInt(bound) : 0;
    }

    /** A number from min (included) to max (excluded). */
    public static float randomFloat(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }

    /** A whole number from min to max - 1; min when max is not above it. */
    public static int randomInt(int min, int max) {
        return max > min ? min + RANDOM.nextInt(max - min) : min;
    }
}
