/*
 * Shows one page of the test tab. The base list fragment loads TestListViewModel's items and shows
 * them through a page adapter built from item_test.
 */
package com.fenvivik.clouddisktye.module.test_tab.test_list

import androidx.databinding.ViewDataBinding
import com.welsalia.base.arch.list.ListUtils
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.fenvivik.clouddisktye.BR
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.module.base.MYBaseListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One page of the test tab: the base list page over TestListViewModel's items.
 */
class TestListFragment : MYBaseListFragment<ViewDataBinding, TestListViewModel, String>() {

    private val vm by viewModel<TestListViewModel>()

    /**
     * Lazy, so the adapter is created on the first getAdapter call and reused after that; the BR
     * ids name the binding variables it fills.
     */
    private val pageAdapter by lazy {
        ListUtils.createPageAdapter(this, BR.viewModel, R.layout.item_test, BR.onItemClickListener)
    }

    override fun getViewModel(): TestListViewModel = vm

    override fun getAdapter(): BaseAdapter<String> = pageAdapter
}
