// Stand-in for the native/interstitial/splash/banner ad SDK (not served; shows no ad): only the members this app calls.
package lib.ads.core.listener.feed;

import android.view.View;

import lib.ads.core.model.AdError;

/** Callbacks of a native/banner ad; every body is empty, subclasses override what they need. */
public class AdViewListener {
    public void onAdLoaded(View adView) {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdClose() {
    }

    public void onAdFailed(AdError error) {
    }
}
