package com.fenvivik.clouddisktye.module.base

import android.os.Bundle
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.common.topon.AhzyInterstitialAdHelper
import com.welsalia.common.topon.AhzyRewardAdHelper
import com.welsalia.common.util.AccountUtil
import util.StatusBarUtils
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.base.AhzyActivity
import messaging.ToastUtils

abstract class MYBaseActivity<VB : ViewBinding, VM : BaseViewModel> : AhzyActivity<VB, VM>() {

    /**
     * Starts at 0, so the first back press never exits; it only records its time.
     */
    var lastBackPressTime = 0L

    fun runAfterAd(afterAd: () -> Unit) {
        AhzyInterstitialAdHelper.show(this, "103684651") { afterAd.invoke() }
    }
    fun runAfterWatchingAd(afterAd: () -> Unit) {
        // afterAd runs only when the reward was earned; otherwise the message
        // below is toasted and afterAd is skipped.
        AhzyRewardAdHelper.show(this) { new ->
            if (new) {

                afterAd.invoke()
            } else {
                ToastUtils.show(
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
            ToastUtils.show(this, "再点击一次返回桌面")
        }
    }

    /**
     * Final so subclasses can't override it; the status-bar setup runs after super.onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.makeTransparent(this)
        StatusBarUtils.layoutBehind(this)

        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        if(AccountUtil.isLoggedIn()){
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
}
