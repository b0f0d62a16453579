package app.lib.reward.chain;

import com.android.reward.R;
import com.android.reward.rewardchain.RewardRequestBean;

import app.core.base.util.DateUtils;
import shared.toolkit.android.prefs.Preferences;

/**
 * The daily quota of reward videos: at {@link #DAILY_LIMIT} videos shown today the chain stops.
 */
public class AdLimitHandler extends RewardHandler {
    public static final int DAILY_LIMIT = 50;

    @Override
    public void handle(RewardRequestBean bean) {
        if (Preferences.getInt(todayKey()) >= DAILY_LIMIT) {
            stop(bean, R.string.sign_in_ad_load_error);
            return;
        }
        passOn(bean);
    }

    /** Counts one reward video shown today. */
    public static void recordShown() {
        String key = todayKey();
        Preferences.putInt(key, Preferences.getInt(key) + 1);
    }

    private static String todayKey() {
        return "reward_video_count_" + DateUtils.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd");
    }
}
