// Stand-in for the native/interstitial/splash/banner ad SDK (not served; shows no ad): only the members this app calls.
package lib.ads.core.listener.splash;

import android.view.View;

import lib.ads.core.model.AdError;

/** Callbacks of a splash ad; every body is empty, subclasses override what they need. */
public class SplashAdListener {
    public void onAdClick() {
    }

    public void onAdShow() {
    }

    public void onAdSkip() {
    }

    public void onAdTimeOver() {
    }

    public void onShowError(String message) {
    }

    public void onTimeOut() {
    }

    public void onError(AdError adError) {
    }

    public void onLoaded(View view) {
    }
}
