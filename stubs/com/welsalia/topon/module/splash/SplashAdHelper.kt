// Stand-in for the TopOn splash ad (com.welsalia.topon, not served here): shows no ad and goes on.
package com.welsalia.topon.module.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper

class SplashAdHelper(private val activity: Activity, private val placementId: String) {

    /** Calls [onFinish] on the main thread once the (absent) ad is over. */
    fun show(onFinish: () -> Unit) {
        Handler(Looper.getMainLooper()).post { if (!activity.isFinishing) onFinish() }
    }
}
