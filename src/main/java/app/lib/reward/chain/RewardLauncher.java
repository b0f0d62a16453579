package app.lib.reward.chain;

import com.android.reward.rewardchain.RewardRequestBean;

/**
 * Starts a reward request on the default chain.
 */
public class RewardLauncher {

    public static void launch(RewardRequestBean bean) {
        RewardChain.start(bean);
    }
}
