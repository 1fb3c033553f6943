/*
 * Shows the accounts that match the view model's keyword in a single-page list and reacts to the
 * buttons on each result row. The binding receives the view model and this page, and the layout
 * reaches the back and search handlers through the public fields. Rows come only from the view
 * model's loadData, which runs on each refresh.
 */
package com.welsalia.kjzl.lib_password_book.moudle.search

import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.DismissClickListener
import com.welsalia.base.arch.list.ListUtils
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.common.copyToClipboard
import com.welsalia.kjzl.lib_password_book.databinding.PwSearchFragmentBinding
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean
import com.welsalia.kjzl.lib_password_book.moudle.base.MYBaseListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Searches the accounts by account or password; the search button runs it.
 */
class PwSearchFragment : MYBaseListFragment<PwSearchFragmentBinding, PwSearchFragmentViewModel, PwItemBean>() {

    private val searchViewModel by viewModel<PwSearchFragmentViewModel>()

    override fun getViewModel(): PwSearchFragmentViewModel = searchViewModel

    private val resultAdapter = ListUtils.createPageAdapter(this, 26, R.layout.pw_item_layout, 16)

    override fun getAdapter() = resultAdapter

    /**
     * There is no paging and no pull-to-refresh, so the whole result comes from one loadData call.
     */
    override fun getLoadMoreType() = LoadMoreType.NONE

    override fun isPullRefreshEnabled() = false

    // The toolbar's left button: back
    val shortcutListener = DismissClickListener(this, 0)

    // The toolbar's right button
    val searchClickHandler = PwSearchClickListener()

    override fun onActivityCreated(savedViewModelState: Bundle?) {
        super.onActivityCreated(savedViewModelState)
        binding.viewModel = viewModel
        binding.page = this
        // With the fragment as lifecycle owner, the keyword LiveData that is bound two-way to the
        // field stays live while the page is shown.
        binding.lifecycleOwner = this
    }

    // A result's buttons copy the account or the password, or show or hide the password
    override fun onItemChildClick(itemView: View, view: View, item: PwItemBean, position: Int) {
        // The eye button flips that item's own observable switch, so only its row shows or hides
        // the password. Other taps do nothing, since there is no delete or edit here.
        when (view.id) {
            R.id.pw_copy_account -> copyToClipboard(context, item.itemAccount.toString())
            R.id.pw_copy_password -> copyToClipboard(context, item.itemPassword.toString())
            R.id.pw_image_ishow -> item.swich.set(!item.swich.get())
        }
    }
}
