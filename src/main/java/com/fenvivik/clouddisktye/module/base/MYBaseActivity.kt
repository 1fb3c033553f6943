package com.fenvivik.clouddisktye.module.base

import android.os.Bundle
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.base.AhzyActivity
import hg.g_2
import n.f

abstract class MYBaseActivity<VB : ViewBinding, VM : BaseViewModel> : AhzyActivity<VB, VM>() {

    /**
     * Starts at 0, so the first back press never exits; it only records its time.
     */
    var lastBackPressTime = 0L

    fun runAfterAd(afterAd: () -> Unit) {
        com.welsalia.common.topon.a_2.b(this, "103684651") { afterAd.invoke() }
    }
    fun runAfterWatchingAd(afterAd: () -> Unit) {
        // afterAd runs only when the callback's second argument is true; otherwise the message
        // below goes to f.c and afterAd is skipped.
        com.welsalia.common.topon.d.b(this) { callbacks, new ->
            if (new) {

                afterAd.invoke()
            } else {
                f.c(
                    this,
                    "请坚持看完哟,否则无法使用该功能!~"
                )
            }
        }
    }

    // Leaves only on a second back press within two seconds.
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            lastBackPressTime = currentTime
            f.c(this, "再点击一次返回桌面")
        }
    }

    /**
     * Final so subclasses can't override it; g_2 setup runs after super.onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        g_2.f(this)
        g_2.e(this)

        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        if(com.welsalia.common.util.a_2.d()){
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
}
