/*
 * Base fragment that, once its view is ready, makes the host activity's status bar transparent
 * with content laid out behind it, and marks the window FLAG_SECURE when an account is logged in.
 * It also offers two wrappers that run a callback after an interstitial or a rewarded ad. Both the
 * ad helpers and the window setup act on the host activity, so each call needs the fragment
 * attached.
 */
package com.fenvivik.clouddisktye.module.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.common.topon.AhzyInterstitialAdHelper
import com.welsalia.common.topon.AhzyRewardAdHelper
import com.welsalia.common.util.AccountUtil
import util.StatusBarUtils
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.base.AhzyFragment
import messaging.ToastUtils

abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : AhzyFragment<VB, VM>() {

    /**
     * Runs after super.onViewReady; requireActivity throws if the fragment is not attached.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        StatusBarUtils.makeTransparent(requireActivity())
        StatusBarUtils.layoutBehind(requireActivity())

        // FLAG_SECURE is set on the activity's window, not the fragment's view, so it stays on for
        // that whole activity; this class never clears it.
        if(AccountUtil.isLoggedIn()){
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
     fun runAfterAd(afterAd: () -> Unit) {
        // afterAd is handed to the helper as its completion callback, with no check of whether the
        // ad was shown.
        AhzyInterstitialAdHelper.show(requireActivity(), "103684651") { afterAd.invoke() }
    }

    fun runAfterWatchingAd(afterAd: () -> Unit) {
        // afterAd runs only when the reward was earned; otherwise the message
        // is toasted.
        AhzyRewardAdHelper.show(requireActivity()) { new ->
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
