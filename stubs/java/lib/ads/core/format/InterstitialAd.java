// Stand-in for the native/interstitial/splash/banner ad SDK (not served; shows no ad): only the members this app calls.
package lib.ads.core.format;

import android.app.Activity;

import lib.ads.core.listener.interstitial.InterstitialAdListener;
import lib.ads.core.model.AdRequest;

/** An interstitial with nothing to show: it counts as loaded once, and show() closes at once. */
public class InterstitialAd {
    private final AdRequest request;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(AdRequest request) {
        this.request = request;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = !destroyed;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isAvailable() {
        return loaded && !destroyed;
    }

    public void show(Activity activity) {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
