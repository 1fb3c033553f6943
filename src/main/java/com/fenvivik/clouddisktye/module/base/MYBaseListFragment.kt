package com.fenvivik.clouddisktye.module.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.common.module.base.AhzyListFragment
import hg.g_2

abstract class MYBaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> :
    AhzyListFragment<VB, VM, T>() {
    /**
     * Same steps as MYBaseFragment.F; requireActivity throws if the fragment is not attached.
     */
    override fun F(view: View, savedInstanceState: Bundle?) {
        super.F(view, savedInstanceState)
        g_2.f(requireActivity())
        g_2.e(activity)

        // Sets FLAG_SECURE on the whole activity window, and nothing here clears it.
        if(com.welsalia.common.util.a_2.d()){
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
