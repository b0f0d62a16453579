package app.lib.reward.chain;

import android.text.TextUtils;

import com.android.reward.rewardchain.RewardRequestBean;

import app.config.ConfigHolder;
import lib.base.core.util.ActivityUtils;

/**
 * Goes on only while the requesting screen is alive and the user has an account token for the reward server.
 */
public class ActivityStateHandler extends RewardHandler {

    @Override
    public void handle(RewardRequestBean bean) {
        if (!ActivityUtils.isAlive(bean.getActivity())) {
            end(bean);
            return;
        }
        if (ConfigHolder.getConfig() == null || TextUtils.isEmpty(ConfigHolder.getUserToken())) {
            end(bean);
            return;
        }
        passOn(bean);
    }
}
