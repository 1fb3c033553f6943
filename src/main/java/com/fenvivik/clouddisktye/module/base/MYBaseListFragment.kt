package com.fenvivik.clouddisktye.module.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.common.util.AccountUtil
import util.StatusBarUtils
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.common.module.base.AhzyListFragment

/**
 * The VM bound makes the view model's item type the same T that this fragment lists.
 */
abstract class MYBaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> :
    AhzyListFragment<VB, VM, T>() {
    /**
     * Same steps as MYBaseFragment.onViewReady; requireActivity throws if the fragment is not attached.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        StatusBarUtils.makeTransparent(requireActivity())
        StatusBarUtils.layoutBehind(requireActivity())

        if(AccountUtil.isLoggedIn()){
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
    /**
     * Adds no steps beyond the superclass call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
