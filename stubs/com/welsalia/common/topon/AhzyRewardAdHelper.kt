// Stand-in for the app's TopOn reward video helper (the ad SDK is not served here): shows no ad
// and goes on as if it was watched.
package com.welsalia.common.topon

import android.app.Activity

object AhzyRewardAdHelper {

    /** Shows a reward video, then tells [onResult] whether it was watched to the end. */
    @JvmStatic
    fun show(activity: Activity, onResult: (Boolean) -> Unit) {
        onResult(true)
    }
}
