// Stand-in for the app's TopOn native ad helper (the ad SDK is not served here): loads no ad.
package com.welsalia.common.topon

import android.app.Activity
import android.view.View

class AhzyNativeAdHelper(private val activity: Activity, private val placementId: String) {

    /** Where the ad would show. */
    var adView: View? = null

    /** Told whether an ad loaded. */
    var listener: ((Boolean) -> Unit)? = null

    /** With no ad, the ad view stays hidden and the listener hears that none loaded. */
    fun load() {
        adView?.visibility = View.GONE
        listener?.invoke(false)
    }
}
