/*
 * Implements RewardVideoAdLoader. It builds an ad request for the given activity and ad position
 * with a primary and a secondary size, creates a reward ad view, attaches the listener and starts
 * the load.
 */
package app.reward.remote;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.ads.sdk.listener.reward.RewardAdListener;
import app.ads.sdk.request.AdRequest;
import app.ads.sdk.util.AdSizeUtils;
import app.ads.sdk.ad.RewardAdView;
import app.reward.repository.RewardVideoAdLoader;

public final class RewardAdProvider implements RewardVideoAdLoader {
    public static final RewardAdProvider instance = new RewardAdProvider();

    @NonNull
    @Override
    public RewardAdView loadAd(@NonNull Activity activity,
                               @NonNull String adPosition,
                               @NonNull RewardAdListener rewardListener) {
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.activity(activity);
        builder.adPosition(adPosition);
        builder.adSizes(new int[]{AdSizeUtils.getPrimarySize(), AdSizeUtils.getSecondarySize()});
        AdRequest request = builder.build();
        RewardAdView rewardAdView = new RewardAdView(request);
        // The listener is set before load() so that events raised by the load can reach it. The
        // view is returned so the caller keeps a handle to it.
        rewardAdView.setRewardAdListener(rewardListener);
        rewardAdView.load();
        return rewardAdView;
    }
}
