/*
 * A spacer view whose measured height equals the status bar height, so views placed below it clear
 * the bar. The height is read once from the system "status_bar_height" dimension and cached in a
 * static field shared by every instance. If the lookup fails or gives a value of zero or less, it
 * falls back to 25 dp. The context must be an Activity, because the lookup casts it to one.
 */
package com.android.scene.charge.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import lib.common.core.util.DensityUtils;

public class CommonImmersiveView extends View {

    /**
     * -1 means the height has not been read yet; any other value is returned without a new lookup.
     */
    public static int           cachedStatusBarHeight = -1;
    public final Context context;

    public CommonImmersiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private int getStatusBarHeight() {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        // 获取状态栏高度
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Context ctx = getContext();
        try {
            Resources res = Resources.getSystem();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            cachedStatusBarHeight = res.getDimensionPixelSize(resourceId);
        } catch (Throwable thr) {
            // fallback on a pre-set value
            cachedStatusBarHeight = DensityUtils.dpToPx(25);
        }
        // fence
        if (cachedStatusBarHeight <= 0) {
            // A missing resource id gives 0 or less, and this check replaces that with the 25 dp
            // default.
            cachedStatusBarHeight = DensityUtils.dpToPx(25);
        }
        return cachedStatusBarHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec entirely, so the parent cannot make this view
        // taller or shorter.
        int height = getStatusBarHeight();
        setMeasuredDimension(widthMeasureSpec, height);
    }
}
