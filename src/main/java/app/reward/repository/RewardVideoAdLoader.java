/*
 * Starts a reward ad load for a position and returns its view; callers show and destroy it.
 */
package app.reward.repository;

import android.app.Activity;

import app.ads.sdk.ad.RewardAdView;
import app.ads.sdk.listener.reward.RewardAdListener;

/**
 * 激励广告加载接口，仅加载，不显示，不销毁
 */
public interface RewardVideoAdLoader {

    RewardAdView loadAd(Activity activity, final String adPosition, final RewardAdListener rewardAdListener);
}
