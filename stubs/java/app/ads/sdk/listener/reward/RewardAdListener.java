// Stand-in for the reward-video ad SDK (not served; shows no ad): only the members this app calls.
package app.ads.sdk.listener.reward;

import app.ads.sdk.error.AdError;

import java.util.Map;

/** Callbacks of a reward video; every body is empty, subclasses override what they need. */
public class RewardAdListener implements RewardListener {
    public void onAdLoaded() {
    }

    public void onAdLoadFailed(AdError adError) {
    }

    public void onAdShow() {
    }

    public void onAdShowFailed(String message) {
    }

    public void onAdClosed() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
    }
}
