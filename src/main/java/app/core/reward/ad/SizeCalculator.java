package app.core.reward.ad;

import android.view.View;
import android.view.ViewGroup;

import lib.common.core.util.DensityUtils;

/**
 * Native-ad sizes for the reward dialogs.
 */
public class SizeCalculator {
    /** Ads are laid out 16:9. */
    private static final float ASPECT = 9f / 16f;

    /**
     * The ad height in pixels for a dialog widthDp wide: the width left inside the border and the card's padding,
     * at 16:9.
     */
    public static float calculateAdHeight(float widthDp, View border, ViewGroup card) {
        float width = DensityUtils.dp2px(widthDp)
                - border.getPaddingLeft() - border.getPaddingRight()
                - card.getPaddingLeft() - card.getPaddingRight();
        return Math.max(0f, width) * ASPECT;
    }
}
