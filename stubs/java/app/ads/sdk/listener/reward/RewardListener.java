// Stand-in for the reward-video ad SDK (not served; shows no ad): only the members this app calls.
package app.ads.sdk.listener.reward;

import java.util.Map;

public interface RewardListener {
    void onReward(Map<String, Object> map);
}
