/*
 * Runs the recycle-bin screen for the logged-in user. It loads the list through the view model and
 * then reacts to boolean LiveData flags: it builds the adapter, switches the title bar into or out
 * of selection mode, shows the selected count, and reloads after restore or other flagged actions.
 * Selection state is kept in two places, the isSelected and isShow fields on each bean and
 * viewModel.selectedFiles, and the click handlers update both before redrawing. Delete and restore
 * split the selection into folder and file ids using contentType.
 */
package com.fenvivik.clouddisktye.module.recycle

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.rainy.dialog.BaseDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.ActivityRecycleListBinding
import com.fenvivik.clouddisktye.module.base.MYBaseActivity
import kotlin.jvm.internal.Ref
import messaging.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecycleListActivity : MYBaseActivity<ActivityRecycleListBinding, RecycleListViewModel>() {


    companion object {
        const val NO_FLAG = 0
    }


    /**
     * Select-all toggle state. It flips on each onCheckAllOrUncheck call and is reset to false by
     * onCancel.
     */
    var allChecked = false;

    /**
     * Filled in initView from the global user LiveData. A missing user or id turns into the string
     * "null", because toString is called on a nullable value.
     */
    var userId = ""

    override fun initView(savedInstanceState: Bundle?) {

        // Gives the data-binding layout this activity as page.
        binding.page = this

        // 获取当前登录用户的id
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()

        /*********************** 监听页面加载文件list LiveData************************/
        viewModel.listLoaded.observe(this) { flag ->
            if (flag) { // flag = true；加载文件列表完成
                // A new adapter is built on every successful load. It wraps viewModel.files by
                // reference, and its three callbacks are assigned straight after.
                fileAdapter = RecycleFileAdapter(this, viewModel.files)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                binding.recyclerView.adapter = fileAdapter
                fileAdapter?.run {
                    onItemClick = ShowMoreDialogAction(this@RecycleListActivity)
                    onMoreClick = CollectSelectedItemsAction(this@RecycleListActivity)
                    onCheckClick = EnterSelectModeAction(this@RecycleListActivity)
                }

                // Switches between the list and the empty-state layout depending on whether any
                // files were loaded.
                if (viewModel.files.size > 0) {
                    binding.llNoneData.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE

                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.llNoneData.visibility = View.VISIBLE
                }

            }
        }

        /*********************** 监听长按选择后的状态变化 ************************/
        viewModel.selectModeEntered.observe(this) { flag ->
            if (flag) { // flag = true；调到取消、已选择模式
                // Swaps the back button for cancel and shows the bottom action bar. The title is
                // later replaced with a count by the selectionChanged observer.
                binding.imgCancel.visibility = View.VISIBLE
                binding.imgBack.visibility = View.GONE
                binding.tvTitle.text = "已选择"
                binding.llBottom.visibility = View.VISIBLE
            }
        }

        /***********************
         * 监听选择文件操作完成状态
         ************************/
        viewModel.selectionChanged.observe(this) { flag ->
            if (flag) { // flag = true；显示已选择的文件数量
                // For example, three selected files give "已选择3项".
                binding.tvTitle.text =
                    "已选择" + viewModel.selectedFiles.size + "项"
            }
        }

        /***********************
         * 监听退出选择模式
         ************************/
        viewModel.selectModeExited.observe(this) { flag ->
            if (flag) { // flag = true；从已选择模式返回回收站列表
                // Brings back the normal title bar and resets the select-all label and icon. The
                // redraw shows the rows after onCancel has already cleared their flags.
                binding.imgBack.visibility = View.VISIBLE
                binding.imgCancel.visibility = View.GONE
                binding.tvTitle.text = "回收站"
                binding.llBottom.visibility = View.GONE
                binding.tvCheck.text = "全选"
                binding.imgCheck.setBackgroundResource(R.drawable.select_none_ic)

                fileAdapter!!.notifyDataSetChanged()
            }
        }


        /*********************** 操作完成后刷新列表 ************************/
        viewModel.actionDone.observe(this) { flag ->

            if (flag) {
                // 刷新页面
                viewModel.loadRecycleList(userId)
            }
        }

        viewModel.restoreDone.observe(this) { flag ->
            if (flag) {
                // Reloads with the same userId once the restoreDone flag turns true.
                viewModel.loadRecycleList(userId)
            }
        }

        /***********************
         * 监听状态变化后刷新列表
         ************************/
        viewModel.loadingState.observe(this) { flag ->
            if (flag) { // flag = true；刷新列表
                // A true loadingState also triggers a full reload.
                viewModel.loadRecycleList(userId)
            }
        }


        // 页面加载文件列表接口
        viewModel.loadRecycleList(userId)
    }

    /**
     * 返回上一级
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * 退出选择模式
     */
    fun onCancel(view: View) {

        // Every flag is cleared before the exit is posted. postValue hands the value to the main
        // thread later, so the observer redraws rows that no longer have check marks.
        viewModel.selectedFiles.clear()
        for (it in viewModel.files) {
            it.isSelected = false
            it.isShow = false
        }
        allChecked = false
        viewModel.selectModeExited.postValue(true)
    }


    /**
     * 全选或取消
     */
    fun onCheckAllOrUncheck(view: View) {
        allChecked = allChecked.not()

        if (allChecked) {
            binding.tvCheck.text = "取消"
            binding.imgCheck.setBackgroundResource(R.drawable.select_all_ic)
        } else {
            binding.tvCheck.text = "全选"
            binding.imgCheck.setBackgroundResource(R.drawable.select_none_ic)
        }


        // Copied into a local so the run block below reads one fixed value.
        val isAllChecked = allChecked
        val lst = viewModel.files
        viewModel.run {
            lst.forEach {
                it.isSelected = isAllChecked
            }

            // Rebuilt from scratch. When select-all is on, the loop above has marked every file,
            // so the filter adds them all. When it is off, the list stays empty.
            viewModel.selectedFiles.clear()
            if (isAllChecked) {
                viewModel.selectedFiles.addAll(lst.filter { it.isSelected })
            }

            // 通知已选数量变化
            selectionChanged.postValue(true)

            // Throws if it runs before the first list load, because fileAdapter is still null
            // then.
            fileAdapter!!.notifyDataSetChanged()
        }

    }

    fun onClear(view: View) {

        // With nothing in the bin, a toast is shown and no dialog is built.
        if (viewModel.files.isEmpty()) {
            ToastUtils.show(this, "暂无数据")
            return
        }

        // 弹窗提示用户
        val dialogRef = Ref.ObjectRef<BaseDialog>()
        // The ObjectRef lets ClearRecycleDialogBuilder be given a holder for the dialog before the
        // dialog exists. Its element is set straight after creation.
        val dialog = com.rainy.dialog.a_2.a(ClearRecycleDialogBuilder(dialogRef, this))
        dialogRef.element = dialog
        dialog.I(this)
    }

    /**
     * 删除
     */
    fun onDelete(view: View) {
        // 未选择文件时提示用户
        if (viewModel.selectedFiles.size <= 0) {
            ToastUtils.show(this, "请选择文件")
            return
        }

        // A contentType of "-1" puts the id in dirIds and anything else in ids. For example, one
        // folder and two files give one dirId and two ids. A selected bean with a null id throws
        // at the !!.
        val ids: MutableList<String> = mutableListOf()
        val dirIds: MutableList<String> = mutableListOf()

        viewModel.selectedFiles.forEach {

            if (it.contentType == "-1") { // 按类型分别加入相应的集合中
                dirIds.add(it.id!!)
            } else {
                ids.add(it.id!!)
            }
        }

        viewModel.deleteItems(userId, ids, dirIds)
    }

    /**
     * 还原
     */
    fun onRestore(view: View) {
        if (viewModel.selectedFiles.size <= 0) {
            ToastUtils.show(this, "请选择文件")
            return
        }
        val ids: MutableList<String> = mutableListOf()
        val dirIds: MutableList<String> = mutableListOf()

        viewModel.selectedFiles.forEach {

            // Same split as in onDelete: "-1" means a folder.
            if (it.contentType == "-1") {
                dirIds.add(it.id!!)
            } else {
                ids.add(it.id!!)
            }
        }

        // The restoreDone observer in initView reloads the list when that flag turns true.
        viewModel.restoreItems(userId, ids, dirIds)
    }

    override fun onBackPressed() {
        // Finishes directly instead of calling super.
        finish()
    }


    /**
     * Koin resolves the view model lazily on first access. getViewModel returns this instance.
     */
    private val vm by viewModel<RecycleListViewModel>()

    override fun getViewModel(): RecycleListViewModel = vm

    override fun showTopBar(): Boolean = false


    /**
     * Assigned on each successful list load and used with !! elsewhere, so those callers need a
     * load to have completed first.
     */
    var fileAdapter: RecycleFileAdapter? = null
}
