// Stand-in for the native/interstitial/splash/banner ad SDK (not served; shows no ad): only the members this app calls.
package lib.ads.core.listener.interstitial;

public class InterstitialAdListener {
    public void onAdClosed() {
    }
}
