/*
 * List-screen version of MYBaseFragment, wrapping BaseListFragment. It builds the same loading
 * overlay and sets the same color_primary status bar. Here getLoadingLayout stays overridable, and
 * subclasses may change the status bar after calling super.
 */
package com.welsalia.kjzl.lib_password_book.moudle.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.DismissClickListener
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.kjzl.lib_password_book.R
import loading.LoadingLayoutHelper

abstract class MYBaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : BaseListFragment<VB, VM, T>() {

    override fun getLoadingLayout(): LoadingLayoutHelper.Config =
        LoadingLayoutHelper.Config(this, DismissClickListener(this, 0), R.layout.pw_layout_loading, 486)

    override fun onActivityCreated(savedViewModelState: Bundle?) {
        super.onActivityCreated(savedViewModelState)
        // Runs after super. PwHomeFragment calls this first and then makes the bar transparent,
        // which replaces this colour.
        activity?.window?.statusBarColor = requireActivity().getColor(R.color.color_primary)
    }

}
