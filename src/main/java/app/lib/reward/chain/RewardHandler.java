package app.lib.reward.chain;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.android.reward.rewardchain.RewardRequestBean;

import shared.base.kit.util.ToastUtils;

/**
 * One link of the reward chain: it checks or does its part, then passes the request on to the next link, or
 * stops the chain, which ends with the request's chainEndCallback.
 */
public abstract class RewardHandler {
    private RewardHandler next;

    public void setNext(RewardHandler next) {
        this.next = next;
    }

    public RewardHandler getNext() {
        return next;
    }

    public abstract void handle(RewardRequestBean bean);

    /** Hands the request to the next link; with none left the chain ends. */
    protected void passOn(RewardRequestBean bean) {
        if (next != null) {
            next.handle(bean);
        } else {
            end(bean);
        }
    }

    /** Stops the chain, telling the user why when a message is given (0: none). */
    protected void stop(RewardRequestBean bean, @StringRes int message) {
        Activity activity = bean.getActivity();
        if (message != 0 && activity != null) {
            ToastUtils.show(activity, message);
        }
        end(bean);
    }

    protected void end(RewardRequestBean bean) {
        bean.getChainEndCallback().invoke();
    }
}
