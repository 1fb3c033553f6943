// Stand-in for the TopOn ad SDK's global setup (com.welsalia.topon, not served here): there is no
// ad network in this build, so placements load no ads.
package com.welsalia.topon

import android.app.Activity

object TopOnGlobalCallBack {

    enum class AdType {
        INTERSTITIAL,
        REWARD
    }

    /** Loads the placements' ads ahead; with no ad network there is nothing to load. */
    @JvmStatic
    fun preload(activity: Activity, placementIds: Array<String>, adType: AdType) {
    }
}
