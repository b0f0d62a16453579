package app.lib.reward.chain;

import com.android.reward.rewardchain.RewardRequestBean;

/**
 * A request that would grant no coins stops here, before any video is shown.
 */
public class CoinLimitHandler extends RewardHandler {

    @Override
    public void handle(RewardRequestBean bean) {
        if (bean.getCoinCount() <= 0) {
            end(bean);
            return;
        }
        passOn(bean);
    }
}
