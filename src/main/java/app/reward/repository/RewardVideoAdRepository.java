/*
 * Keeps at most one reward ad and blocks overlapping loads with two flags: loading is set while a
 * request is in flight, and loaded is set once it finishes. Every loader callback is passed on to
 * whatever listener is set at the time the event fires. After the ad closes or fails to show, the
 * ad is destroyed and cleared. Callers set the listener, call loadAd, and call showAd once loadAd
 * returns true or onAdLoaded arrives. The single instance comes from the nested factory.
 */
package app.reward.repository;

import android.app.Activity;

import app.ads.sdk.ad.RewardAdView;
import app.ads.sdk.error.AdError;
import app.ads.sdk.listener.reward.RewardAdListener;
import app.ads.sdk.listener.reward.RewardListener;
import base.util.core.Logger;

import java.util.Map;

/**
 * 激励广告
 * ●对外暴露接口，从数据源加载广告并防止重复加载
 */
public final class RewardVideoAdRepository {
    /**
     * Volatile so the double-checked creation in the factory publishes a fully built object.
     */
    public static volatile RewardVideoAdRepository instance;
    public static final RewardVideoAdFactory factory = new RewardVideoAdFactory();
    /**
     * Read at each callback rather than captured, so a listener set after loadAd still receives
     * the later events.
     */
    public RewardAdListener listener;
    public RewardAdView ad;
    public final RewardVideoAdLoader adLoader;
    /**
     * Set in onAdLoaded and reset after close or show failure; a non-null ad with this flag false
     * is not ready to show.
     */
    public boolean loaded;
    /**
     * True from the start of a load until onAdLoaded or onAdLoadFailed, and used to turn away
     * concurrent loadAd calls.
     */
    public boolean loading;

    public RewardVideoAdRepository(RewardVideoAdLoader rewardVideoAdLoader) {
        this.adLoader = rewardVideoAdLoader;
    }

    public static final class RewardVideoAdFactory {
        public RewardVideoAdFactory() {
        }

        /**
         * The loader passed on the first call is kept; arguments on later calls are ignored.
         */
        public final RewardVideoAdRepository create(RewardVideoAdLoader rewardVideoAdLoader) {
            RewardVideoAdRepository instance = RewardVideoAdRepository.instance;
            if (instance == null) {
                synchronized (RewardVideoAdRepository.class) {
                    instance = RewardVideoAdRepository.instance;
                    if (instance == null) {
                        instance = new RewardVideoAdRepository(rewardVideoAdLoader);
                        RewardVideoAdRepository.instance = instance;
                    }
                }
            }
            return instance;
        }
    }

    public final RewardAdListener getListener() {
        return this.listener;
    }

    /**
     * Returns true only when a loaded ad is ready; false means either a load is in flight or a new
     * one was just started, and its outcome arrives through the listener.
     */
    public final boolean loadAd(Activity activity, final String adPosition) {
        Logger.log("RewardVideoAdRepository", "load: adPosition=" + adPosition);
        if (this.ad != null && this.loaded) {
            return true;
        }
        if (this.loading) {
            return false;
        }
        // Set before the loader is called so that a re-entrant loadAd made during the call returns
        // false.
        this.loading = true;
        // The view is stored at once, before it has loaded, which is why the readiness check above
        // also tests loaded.
        this.ad = this.adLoader.loadAd(activity, adPosition, new RewardAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                RewardAdListener listener = RewardVideoAdRepository.this.getListener();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                super.onAdLoadFailed(adError);
                // Only the loading flag is cleared; loaded stays false, so the next loadAd starts
                // a fresh request.
                RewardVideoAdRepository.this.loading = false;
                RewardAdListener listener = RewardVideoAdRepository.this.getListener();
                if (listener != null) {
                    listener.onAdLoadFailed(adError);
                }
            }

            @Override
            public void onAdShowFailed(String message) {
                super.onAdShowFailed(message);
                RewardAdListener listener = RewardVideoAdRepository.this.getListener();
                if (listener != null) {
                    listener.onAdShowFailed(message);
                }
                // Destroys through the current ad field before clearing it; reversing these steps
                // would leave the old view undestroyed.
                RewardVideoAdRepository.this.destroyAd();
                RewardVideoAdRepository.this.loaded = false;
                RewardVideoAdRepository.this.ad = null;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                RewardAdListener listener = RewardVideoAdRepository.this.getListener();
                if (listener != null) {
                    listener.onAdClosed();
                }
                RewardVideoAdRepository.this.destroyAd();
                RewardVideoAdRepository.this.loaded = false;
                RewardVideoAdRepository.this.ad = null;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Marks the ad ready before clearing loading, so no state occurs in which both
                // flags are false while the ad is ready.
                RewardVideoAdRepository.this.loaded = true;
                RewardVideoAdRepository.this.loading = false;
                RewardAdListener listener = RewardVideoAdRepository.this.getListener();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                RewardListener listener = RewardVideoAdRepository.this.getListener();
                if (listener != null) {
                    listener.onReward(map);
                }
            }
        });
        return false;
    }

    public final void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no ad is held, and does not check the loaded flag itself.
     */
    public final void showAd(Activity activity) {
        RewardAdView rewardAdView = this.ad;
        if (rewardAdView != null) {
            rewardAdView.show(activity);
        }
    }

    /**
     * Leaves the ad field set; the close and show-failure callbacks clear it afterwards.
     */
    public final void destroyAd() {
        RewardAdView rewardAdView = this.ad;
        if (rewardAdView != null) {
            rewardAdView.destroy();
        }
    }
}
