/*
 * Base fragment for this module's non-list screens. It gives every subclass the module's loading
 * overlay, built from pw_layout_loading with a DismissClickListener. After the base
 * activity-created step, it colours the host window's status bar with color_primary.
 */
package com.welsalia.kjzl.lib_password_book.moudle.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.arch.DismissClickListener
import com.welsalia.kjzl.lib_password_book.R
import loading.LoadingLayoutHelper

abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVMFragment<VB, VM>() {

    /**
     * Declared final, so no subclass can change the loading layout. The list base class keeps its
     * version open.
     */
    final override fun getLoadingLayout(): LoadingLayoutHelper.Config =
        LoadingLayoutHelper.Config(this, DismissClickListener(this, 0), R.layout.pw_layout_loading, 486)

    override fun onActivityCreated(savedViewModelState: Bundle?) {
        super.onActivityCreated(savedViewModelState)
        activity?.window?.statusBarColor = requireActivity().getColor(R.color.color_primary)
    }

}
