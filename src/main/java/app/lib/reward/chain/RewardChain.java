package app.lib.reward.chain;

import com.android.reward.rewardchain.RewardRequestBean;

/**
 * The head of a reward chain. Links are added with setNext/setHead; handle/execute runs them in order.
 * {@link #start} runs the default chain: activity state, task state, ad limit, coin limit, cooldown, grant.
 */
public class RewardChain extends RewardHandler {

    public void setHead(RewardHandler head) {
        setNext(head);
    }

    public void execute(RewardRequestBean bean) {
        handle(bean);
    }

    @Override
    public void handle(RewardRequestBean bean) {
        passOn(bean);
    }

    public static void start(RewardRequestBean bean) {
        RewardChain chain = new RewardChain();
        RewardHandler activityState = new ActivityStateHandler();
        RewardHandler taskState = new TaskStateHandler();
        RewardHandler adLimit = new AdLimitHandler();
        RewardHandler coinLimit = new CoinLimitHandler();
        RewardHandler cooldown = new CooldownHandler();
        RewardHandler grant = new RewardGrantHandler();
        chain.setHead(activityState);
        activityState.setNext(taskState);
        taskState.setNext(adLimit);
        adLimit.setNext(coinLimit);
        coinLimit.setNext(cooldown);
        cooldown.setNext(grant);
        chain.execute(bean);
    }
}
