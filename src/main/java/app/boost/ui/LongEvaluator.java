/*
 * Linearly interpolates Long values for Android animations; e.g. fraction 0.5 from 100 to 300
 * gives 200.
 */
package app.boost.ui;

import android.animation.TypeEvaluator;

public class LongEvaluator implements TypeEvaluator<Long> {
    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        return (long) (startValue + fraction * (endValue - startValue));
    }
}
