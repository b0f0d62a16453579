package app.lib.reward.ad

import android.app.Activity
import lib.ads.core.format.InterstitialAd
import lib.ads.core.listener.interstitial.InterstitialAdListener
import lib.ads.core.model.AdRequest

/**
 * Holds the interstitial ad a screen shows, so that releaseAd can destroy it.
 */
open class AdHelper {
    var interstitialAd: InterstitialAd? = null

    fun releaseAd() {
        interstitialAd?.destroy()
        interstitialAd = null
    }
}

/**
 * Loads an interstitial at the given position and shows it once it is loaded; it is released when it closes.
 */
fun AdHelper.showInterstitial(activity: Activity, adPosition: String) {
    releaseAd()
    val ad = InterstitialAd(AdRequest.Builder().setActivity(activity).setPosId(adPosition).build())
    interstitialAd = ad
    ad.setAdListener(object : InterstitialAdListener() {
        override fun onAdClosed() {
            releaseAd()
        }
    })
    ad.load()
    if (ad.isLoaded) {
        ad.show(activity)
    }
}
