/*
 * Ties an AdHelper to a lifecycle: it registers itself on construction and calls releaseAd when
 * the owner is destroyed.
 */
package com.android.reward.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.lib.reward.ad.AdHelper

class InterstitialAdLifecycleHelper(lifecycleOwner: LifecycleOwner):
    DefaultLifecycleObserver, AdHelper() {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releaseAd()
    }

}
