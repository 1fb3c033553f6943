/*
 * Shows the password categories in a two-column grid, with no load-more and no pull-to-refresh. A
 * long press marks one category for deletion. Tapping a marked category starts the delete flow,
 * and tapping an unmarked one opens PwItemFragment for it. The PwDeleteDialogHelper listeners tie
 * the dialogs back here: onConfirm clears the marks, onCancel deletes, and onComplete reloads.
 * Each resume recounts the accounts in every category, writes the counts to the database, and then
 * reloads the grid.
 */
package com.welsalia.kjzl.lib_password_book.moudle.home

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.arch.DismissClickListener
import com.welsalia.base.arch.list.ListUtils
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.base.util.IntentStarter
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.common.AddCategoryDialogAction
import com.welsalia.kjzl.lib_password_book.common.DatabaseHolder
import com.welsalia.kjzl.lib_password_book.common.PwDeleteDialogHelper
import com.welsalia.kjzl.lib_password_book.databinding.PwAddCategoryLayoutBinding
import com.welsalia.kjzl.lib_password_book.databinding.PwFragmnetHomeBinding
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean
import com.welsalia.kjzl.lib_password_book.moudle.base.MYBaseListFragment
import com.welsalia.kjzl.lib_password_book.moudle.list.PwItemFragment
import messaging.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.StatusBarUtils

class PwHomeFragment : MYBaseListFragment<PwFragmnetHomeBinding, PwHomeFragmentViewModel, PwCategoryBean>(), PwDeleteDialogHelper.OnDeleteActionListener,  PwDeleteDialogHelper.OnCategoryAddedListener{

    private val homeViewModel by viewModel<PwHomeFragmentViewModel>()

    override fun getViewModel(): PwHomeFragmentViewModel = homeViewModel

    override fun getAdapter() = gridAdapter

    /**
     * With paging and pull refresh both off, the grid reloads only through explicit refresh()
     * calls, from onResume, onComplete and deleteCategory.
     */
    override fun getLoadMoreType() = LoadMoreType.NONE

    override fun isPullRefreshEnabled(): Boolean {
        return false
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context,2)
    }

    private val gridAdapter =
        ListUtils.createPageAdapter(this, 27, R.layout.pw_fragment_home_item, 16)

    /**
     * 长按分类：切换删除标记，同一时间只显示一个
     */
    override fun onItemLongClick(itemView: View, view: View, category: PwCategoryBean): Boolean {
        // Example: with A marked, a long press on B clears A and marks B. A second long press on B
        // clears B, leaving nothing marked.
        if (category.isShow.get()) {
            category.isShow.set(false)
        } else {
            viewModel.items.forEach {
                it.isShow.set(false)
            }
            category.isShow.set(true)
        }
        return true
    }

    /**
     * Set only when a marked category is tapped, just before the delete dialog opens. onCancel
     * reads it with !!, so the delete callback must come after that tap.
     */
    private var selectedCategory: PwCategoryBean? = null

    /**
     * The toolbar's left button: back.
     */
    val toolbarHandler = DismissClickListener(this, 0)

    /**
     * The toolbar's right button, "添加分类": the add-category dialog; onComplete reloads the grid.
     */
    val navigationHelper = View.OnClickListener {
        val activity = requireActivity()
        // A new helper is made on every click, and only categoryListener is set; deleteListener is
        // not assigned on this helper.
        val helper = PwDeleteDialogHelper().also { it.categoryListener = this }
        CommonBindDialog<PwAddCategoryLayoutBinding>().apply {
            u = R.layout.pw_add_category_layout
            t = AddCategoryDialogAction(this, activity, helper)
            z(true)
            x(false)
            E(Gravity.CENTER)
            I(activity)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityCreated(savedViewModelState: Bundle?) {
        super.onActivityCreated(savedViewModelState)
        // Runs after the base sets color_primary, so the bar becomes transparent and the content
        // is laid out behind it.
        StatusBarUtils.makeTransparent(requireActivity())
        StatusBarUtils.layoutBehind(requireActivity())
        binding.viewModel = viewModel
        // Gives the layout access to this fragment's public fields, such as toolbarHandler and
        // navigationHelper. The lifecycle owner lets bound values update while the fragment is
        // active.
        binding.page = this
        binding.lifecycleOwner = this
    }

    /**
     * 点击分类
     */
    override fun onItemClick(itemView: View, view: View, category: PwCategoryBean, pos: Int) {
        if (category.isShow.get()) {
            // Example: if items holds a single marked category, tapping it only shows the toast
            // and clears the mark, and nothing is deleted.
            if(viewModel.items.size==1){ //保证至少一个分类
                ToastUtils.show(this,"必须保留一个分类!")
                category.isShow.set(false)
            }else{
                selectedCategory = category
                PwDeleteDialogHelper().apply {
                    deleteListener = this@PwHomeFragment
                    // When the fragment is detached, activity is null and the dialog is skipped.
                    this@PwHomeFragment.activity?.let { showDeleteDialog(it, 0) }
                }
            }
        } else {
            // The id!! assumes the category is already stored. The extras go under the keys "id"
            // and "postion", spelled exactly as here.
            val id = category.id!!.toInt()
            val starter = IntentStarter(this)
            starter.putExtra("id", id)
            starter.putExtra("postion", pos)
            starter.startFragment(PwItemFragment::class.java)
        }
    }

    // 刷新每个分类下的账号数量
    override fun onResume() {
        super.onResume()
        // Same lazy creation as in the base view models, so this screen can recount even before a
        // view model has created the holder.
        if (DatabaseHolder.instance == null) {
            synchronized(DatabaseHolder::class.java) {
                if (DatabaseHolder.instance == null) {
                    DatabaseHolder.instance = DatabaseHolder()
                }
            }
        }
        val holder = DatabaseHolder.instance!!
        // For each category, the number of accounts returned by getByCategoryId is written back as
        // pwCategoryNum. Example: 3 matching accounts gives 3. The list from mapIndexed is thrown
        // away; only the updates matter.
        holder.categoryDao.getAll()
            .mapIndexed { _, pwCategoryBean ->
                pwCategoryBean.pwCategoryNum = holder.accountDao.getByCategoryId(pwCategoryBean.id!!.toInt()).size.toLong()
                holder.categoryDao.update(pwCategoryBean)
            }
        // Loaded after the recount, so the grid shows the new numbers.
        viewModel.refresh()
    }

    // 收起所有分类的删除标记
    override fun onConfirm() {
        // Delete-dialog callback through deleteListener; it changes only the marks, not any stored
        // data.
        viewModel.items.forEach {
            it.isShow.set(false)
        }
    }

    // 删除选中的分类及其下的账号
    override fun onCancel() {
        // The category delete is queued inside the view model's execute, which also refreshes the
        // list. The account delete runs right away on this thread, keyed by the same category id.
        viewModel.deleteCategory(selectedCategory!!)
        viewModel.repository.accountDao.deleteByCategoryId(selectedCategory!!.id!!)
    }

    override fun onComplete() {
        // Called after a category is added through the dialog's categoryListener, so the new
        // category shows up.
        viewModel.refresh()
    }

}
