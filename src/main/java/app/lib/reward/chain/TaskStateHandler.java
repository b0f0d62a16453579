package app.lib.reward.chain;

import com.android.reward.R;
import com.android.reward.netweork.RewardService;
import com.android.reward.rewardchain.RewardRequestBean;

import lib.base.core.rx.RxUtils;

/**
 * Asks the reward server how many plays of the activity are left today. None left: the task is finished
 * (taskHasFinished) and the chain stops; the server cannot be reached: the chain stops with a network message.
 */
public class TaskStateHandler extends RewardHandler {

    @Override
    public void handle(RewardRequestBean bean) {
        bean.getCompositeDisposable().add(RxUtils.applySchedulers(RewardService.getInstance().fetchReward(bean.getActivityId()))
                .subscribe(config -> {
                    if (config.getRemainingCount() <= 0) {
                        bean.getTaskHasFinished().invoke();
                        end(bean);
                    } else {
                        passOn(bean);
                    }
                }, error -> stop(bean, R.string.reward_network_error)));
    }
}
