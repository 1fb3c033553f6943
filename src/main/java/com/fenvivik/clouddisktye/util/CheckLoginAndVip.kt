/*
 * Groups a two-value failure enum with a headless fragment that, once its activity exists,
 * attaches login and VIP result-launcher observers to its own lifecycle, using the host activity's
 * result registry.
 */
package com.fenvivik.clouddisktye.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity

class CheckLoginAndVip {
    enum class CheckLoginAndVipFailType {
        failOnLogin,
        failOnVip
    }

    class CheckLoginAndVipFragment : Fragment() {

        /**
         * Lazy so requireActivity() runs only on first access in onActivityCreated, after the
         * fragment is attached; touching either observer before attachment throws.
         */
        private val loginObserver by lazy { AhzyLoginActivity.LoginResultLauncherLifecycleObserver(requireActivity().activityResultRegistry) }
        private val vipObserver by lazy { AhzyVipFragment.VipResultLauncherLifecycleObserver(requireActivity().activityResultRegistry) }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            lifecycle.addObserver(loginObserver)
            lifecycle.addObserver(vipObserver)
            NO_OP_ACTION()
        }

        companion object {
            /**
             * A shared function object with an empty body, so invoking it has no effect.
             */
            val NO_OP_ACTION = object : () -> Unit {
                override fun invoke() {
                }
            }
        }
    }
}
