// Stand-in for the reward-video ad SDK (not served; shows no ad): only the members this app calls.
package app.ads.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.sdk.listener.reward.RewardAdListener;
import app.ads.sdk.request.AdRequest;

import java.util.HashMap;

/**
 * A reward video that has nothing to play: load() reports loaded, show() reports shown, rewarded
 * and closed, so the reward flow goes on.
 */
public class RewardAdView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdRequest request;
    private RewardAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardAdView(AdRequest request) {
        this.request = request;
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /** Reports loaded on the next main-loop turn, after the caller has kept this object. */
    public void load() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (listener == null) {
            return;
        }
        if (!loaded || destroyed) {
            listener.onAdShowFailed("ad not loaded");
            return;
        }
        loaded = false;
        RewardAdListener current = listener;
        current.onAdShow();
        current.onReward(new HashMap<>());
        current.onAdClosed();
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
