package com.welsalia.kjzl.lib_password_book.moudle.list

import com.welsalia.common.module.mine.httplog.ActionClickListener
import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.list.ListUtils
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.common.PwDeleteDialogHelper
import com.welsalia.kjzl.lib_password_book.common.copyToClipboard
import com.welsalia.kjzl.lib_password_book.databinding.PwItemFragmentBinding
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean
import com.welsalia.kjzl.lib_password_book.moudle.base.MYBaseListFragment
import com.welsalia.kjzl.lib_password_book.moudle.page.PwAddFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The accounts of one category, opened from the grid with its id and position.
 */
class PwItemFragment : MYBaseListFragment<PwItemFragmentBinding, PwItemFragmentViewModel, PwItemBean>(),
    PwDeleteDialogHelper.OnDeleteActionListener {

    private val itemViewModel by viewModel<PwItemFragmentViewModel>()

    override fun getViewModel(): PwItemFragmentViewModel = itemViewModel

    private val itemAdapter = ListUtils.createPageAdapter(this, 26, R.layout.pw_item_layout, 16)

    override fun getAdapter() = itemAdapter

    override fun getLoadMoreType() = LoadMoreType.NONE

    override fun isPullRefreshEnabled() = false

    // The toolbar's left button
    val clickListener = ActionClickListener(this, 2)

    // The toolbar's right button
    val itemListener = PwItemClickListener()

    private var selectedItem: PwItemBean? = null

    override fun onActivityCreated(savedViewModelState: Bundle?) {
        super.onActivityCreated(savedViewModelState)
        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this
    }

    // The list is reloaded on each return, so an account added or edited shows
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    fun fragmentBackToHome() {
        requireActivity().finish()
    }

    /**
     * The row's buttons copy the account or the password, show or hide the password, or delete
     * the account; a tap on the row edits it.
     */
    override fun onItemChildClick(itemView: View, view: View, item: PwItemBean, position: Int) {
        when (view.id) {
            R.id.pw_copy_account -> copyToClipboard(context, item.itemAccount.toString())
            R.id.pw_copy_password -> copyToClipboard(context, item.itemPassword.toString())
            R.id.pw_image_ishow -> item.swich.set(!item.swich.get())
            R.id.pw_delete -> {
                selectedItem = item
                PwDeleteDialogHelper().apply {
                    deleteListener = this@PwItemFragment
                    showDeleteDialog(requireActivity(), 1)
                }
            }
            else -> PwAddFragment.start(this, viewModel.categoryId, viewModel.categoryType, position.toString())
        }
    }

    override fun onConfirm() {
    }

    // The dialog's ok button: delete the account
    override fun onCancel() {
        viewModel.repository.accountDao.delete(selectedItem)
        viewModel.refresh()
    }
}
