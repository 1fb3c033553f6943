package com.welsalia.common.module.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.welsalia.common.R
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.module.base.AhzyFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity

/**
 * The "mine" tab (layout fragment_mine): its sign-in entry (tv_sign_in) shows the signed-in user's
 * name; a tap on it signs in when nobody is.
 */
abstract class AhzyMineFragment : AhzyFragment<ViewDataBinding, AhzyMineViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /** A text view of the app's page (this app's is detached); the sign-in entry is the layout's. */
    abstract fun O(): TextView

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        val nameView = view.requireViewById<TextView>(R.id.tv_sign_in)
        AhzyGlobalLiveData.oAhzyUserLiveData.observe(viewLifecycleOwner) { user ->
            nameView.text = user?.nickName ?: getString(R.string.ahzy_mine_sign_in)
        }
        nameView.setOnClickListener {
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                startActivity(Intent(requireContext(), AhzyLoginActivity::class.java))
            }
        }
    }
}
