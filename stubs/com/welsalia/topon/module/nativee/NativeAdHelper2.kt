// Stand-in for the TopOn native ad (com.welsalia.topon, not served here): shows no ad.
package com.welsalia.topon.module.nativee

import android.app.Activity
import android.view.View

class NativeAdHelper2(private val activity: Activity) {

    /** Shows the placement's ad in [adView]; with no ad, the view stays empty and hidden. */
    fun show(placementId: String, adView: View) {
        adView.visibility = View.GONE
    }
}
