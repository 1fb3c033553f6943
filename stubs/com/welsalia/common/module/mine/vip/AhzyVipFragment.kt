// Stand-in for the app's membership purchase page (the pay services are not served here): offers
// nothing to buy, so the answer is always "not paid".
package com.welsalia.common.module.mine.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.base.arch.ContainerActivity
import com.welsalia.common.R
import com.welsalia.common.util.AccountUtil

class AhzyVipFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.ahzy_vip_unavailable)
        }

    /** Opens the membership page for a result; [onResult] hears whether the user is now a member. */
    class VipResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
        private var launcher: ActivityResultLauncher<Intent>? = null
        var onResult: ((Boolean) -> Unit)? = null

        override fun onCreate(owner: LifecycleOwner) {
            launcher = registry.register("ahzy_vip", owner, ActivityResultContracts.StartActivityForResult()) {
                onResult?.invoke(AccountUtil.isVip())
            }
        }

        fun launch(context: Context) {
            launcher?.launch(
                Intent(context, ContainerActivity::class.java)
                    .putExtra(ContainerActivity.EXTRA_FRAGMENT, AhzyVipFragment::class.java.name)
            )
        }
    }
}
