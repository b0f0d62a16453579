package app.lib.base.util;

import com.android.reward.R;

/**
 * Themes of the reward screens.
 */
public class ThemeUtils {

    /** A dialog theme with no frame or title, so the dialog's own layout is all that shows. */
    public static int getDialogThemeResId() {
        return R.style.RewardDialogTheme;
    }
}
