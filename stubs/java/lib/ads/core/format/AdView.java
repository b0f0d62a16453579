// Stand-in for the native/interstitial/splash/banner ad SDK (not served; shows no ad): only the members this app calls.
package lib.ads.core.format;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import lib.ads.core.listener.feed.AdViewListener;
import lib.ads.core.model.AdError;
import lib.ads.core.model.AdRequest;

/**
 * A native/banner ad with no fill: load() reports onAdFailed, and the view getters return null,
 * so ad containers stay empty.
 */
public class AdView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdRequest request;
    private AdViewListener listener;
    private boolean destroyed;

    public AdView(AdRequest request) {
        this.request = request;
    }

    public void setAdListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailed(new AdError(-1, "no ad"));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public View getView() {
        return null;
    }

    public View getContent() {
        return null;
    }

    public Object getNativeAd() {
        return null;
    }
}
