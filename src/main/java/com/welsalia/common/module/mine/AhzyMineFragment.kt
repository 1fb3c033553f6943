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
 * The "mine" tab (layout fragment_mine): shows the signed-in user's name in [O]; a tap on it signs
 * in when nobody is.
 */
abstract class AhzyMineFragment : AhzyFragment<ViewDataBinding, AhzyMineViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /** The view that shows the user's name. */
    abstract fun O(): TextView

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        val nameView = O()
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
