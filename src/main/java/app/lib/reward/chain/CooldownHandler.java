package app.lib.reward.chain;

import android.os.SystemClock;

import com.android.reward.rewardchain.RewardRequestBean;

/**
 * Lets a reward start only {@link #INTERVAL_MS} after the previous one started, so a double tap does not show
 * two videos.
 */
public class CooldownHandler extends RewardHandler {
    public static final long INTERVAL_MS = 1000L;
    private static long lastGrantAt = -1L;

    @Override
    public void handle(RewardRequestBean bean) {
        if (lastGrantAt >= 0 && SystemClock.elapsedRealtime() - lastGrantAt < INTERVAL_MS) {
            end(bean);
            return;
        }
        passOn(bean);
    }

    static void markGrantStarted() {
        lastGrantAt = SystemClock.elapsedRealtime();
    }
}
