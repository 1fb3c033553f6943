package com.fenvivik.clouddisktye.module.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.base.AhzyFragment
import hg.g_2
import n.f

abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : AhzyFragment<VB, VM>() {

    /**
     * Runs after super.F; requireActivity throws if the fragment is not attached.
     */
    override fun F(view: View, savedInstanceState: Bundle?) {
        super.F(view, savedInstanceState)
        g_2.f(requireActivity())
        g_2.e(activity)

        // The flag is set on the host activity's window, so it also covers that activity's other
        // fragments.
        if(com.welsalia.common.util.a_2.d()){
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
     fun runAfterAd(afterAd: () -> Unit) {
        com.welsalia.common.topon.a_2.b(requireActivity(), "103684651") { afterAd.invoke() }
    }

    fun runAfterWatchingAd(afterAd: () -> Unit) {
        // afterAd runs only when the callback's second argument is true; otherwise the message
        // goes to f.d.
        com.welsalia.common.topon.d.b(requireActivity()) { callbacks, new ->
            if (new) {

                afterAd.invoke()
            } else {
                f.d(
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
