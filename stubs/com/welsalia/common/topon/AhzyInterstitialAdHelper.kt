// Stand-in for the app's TopOn interstitial ad helper (the ad SDK is not served here): shows no ad
// and goes on.
package com.welsalia.common.topon

import android.app.Activity

object AhzyInterstitialAdHelper {

    /** Shows the placement's interstitial, then runs [onClose]; with no ad it runs at once. */
    @JvmStatic
    fun show(activity: Activity, placementId: String, onClose: () -> Unit) {
        onClose()
    }
}
