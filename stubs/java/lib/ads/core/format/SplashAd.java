// Stand-in for the native/interstitial/splash/banner ad SDK (not served; shows no ad): only the members this app calls.
package lib.ads.core.format;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import lib.ads.core.listener.splash.SplashAdListener;
import lib.ads.core.model.AdError;
import lib.ads.core.model.AdRequest;

/** A splash ad with no fill: load() reports onError, show() reports onShowError. */
public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdRequest request;
    private SplashAdListener listener;

    public SplashAd(AdRequest request) {
        this.request = request;
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (listener != null) {
                listener.onError(new AdError(-1, "no ad"));
            }
        });
    }

    public void show(ViewGroup container) {
        if (listener != null) {
            listener.onShowError("no ad");
        }
    }

    public Fragment getFragment() {
        return null;
    }
}
