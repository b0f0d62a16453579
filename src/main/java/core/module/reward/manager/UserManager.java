package core.module.reward.manager;

import app.core.reward.model.RewardInfo;

/**
 * Keeps the user's reward info once it has been saved; until then it has to be fetched.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private volatile RewardInfo rewardInfo;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean needsRefresh() {
        return rewardInfo == null;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public void saveRewardInfo(RewardInfo info) {
        this.rewardInfo = info;
    }
}
