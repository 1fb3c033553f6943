/*
 * Shows the signed-in user's search history as a flow list of chips and opens the result screen
 * with the typed text. Each onResume asks the view model for the history of userId. When
 * fileListLoaded fires, the entries are copied into searchHistory and the flow view is told to
 * redraw. Tapping a chip fills the search box and runs the same onSearch path. The delete action
 * opens a confirmation dialog, and a true historyCleared empties the list.
 */
package com.fenvivik.clouddisktye.module.search

import adapter.FlowAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buildDialog
import com.fenvivik.clouddisktye.databinding.ActivitySearchFileBinding
import com.fenvivik.clouddisktye.databinding.DialogDeleteSearchHistoryBinding
import com.fenvivik.clouddisktye.module.base.MYBaseActivity
import com.fenvivik.clouddisktye.widget.flowlayout.FlowListView
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import messaging.ToastUtils

/**
 * 搜索文件的页面
 */
class SearchFileActivity : MYBaseActivity<ActivitySearchFileBinding, SearchFileViewModel>() {

    /**
     * Renames the generated getter so it does not clash on the JVM with the overridden
     * getViewModel(), which returns this same instance.
     */
    @get:JvmName("getSearchFileViewModel")
    private val viewModel by viewModel<SearchFileViewModel>()
    private var userId: String = ""//用户id
    /**
     * This is the single list handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private val searchHistory = arrayListOf<String>()//搜索记录
    private var flowAdapter: FlowAdapter? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getViewModel(): SearchFileViewModel = viewModel


    override fun initView(savedInstanceState: Bundle?) {
        // Exposes this activity to the layout binding as its page variable.
        binding.page = this
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()

        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        flowAdapter = FlowAdapter()
        binding.flowList.adapter = flowAdapter
        // The chip at a position maps to the same index in searchHistory, so a history search gets
        // the same empty check and keyboard hiding as a typed one.
        flowAdapter!!.onItemClickListener = { position: Int ->
            binding.etSearch.setText(searchHistory[position])
            onSearch(binding.etSearch)
        }



        viewModel.fileListLoaded.observe(this) {
            if (it) {
                searchHistory.clear()
                searchHistory.addAll(viewModel.histories)
                val adapter = flowAdapter!!
                // After the data is reassigned, the adapter's change listener is cast to
                // FlowListView and asked to redraw; otherwise the old chips would stay.
                adapter.data = searchHistory
                // 通知列表刷新
                adapter.dataChangedListener?.let { listener -> (listener as FlowListView).notifyDataChanged() }
            }
        }

        viewModel.historyCleared.observe(this) {
            if (it) {
                searchHistory.clear()
                val adapter = flowAdapter!!
                adapter.data = searchHistory
                adapter.dataChangedListener?.let { listener -> (listener as FlowListView).notifyDataChanged() }
            }
        }

    }


    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * 删除历史搜索记录
     */
    fun onDeleteHistory(view: View) {
        // 对话框配置中需要引用对话框本身
        val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogDeleteSearchHistoryBinding>?>()
        val dialog = buildDialog(DeleteHistoryDialogConfigurator(dialogRef, this))
        // The configurator receives the holder before the dialog exists, so the holder is filled
        // here, before show, for the configurator's code to read later.
        dialogRef.element = dialog
        dialog.show(this)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume, not once in initView, reloads the history whenever the screen
        // returns to the foreground.
        viewModel.fetchHistory(userId)
    }

    /**
     * 搜索
     */
    fun onSearch(view: View) {
        // An empty box such as "" shows a toast and stops, but "   " passes, because isEmpty does
        // not trim.
        if (TextUtils.isEmpty(binding.etSearch.text.toString())) {
            ToastUtils.show(this, "请输入搜索内容")
            return
        }
        hideKeyboard()//隐藏软键盘
        val fileName = binding.etSearch.text.toString()
        val intentStarter = IntentStarter(this)
        // The raw box text travels under this key to SearchResultActivity.
        intentStarter.putExtra("intent_search_file_name", fileName)
        intentStarter.startActivity(SearchResultActivity::class.java, null)
    }

    override fun showTopBar(): Boolean = false

    /**
     * 清空搜索记录
     */
    fun clearSearchHistory() {
        // Runs the deletion through the view model's execute and passes a successful result to
        // fileSearchSuccessHandler.
        val task = viewModel.execute { viewModel.deleteSearchHistoryCoroutine(userId) }
        task.onSuccess { viewModel.fileSearchSuccessHandler(it) }
    }

    fun hideKeyboard() {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(
            binding.etSearch.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun onBackPressed() {
        // Finishes directly instead of calling the default back handling.
        finish()
    }
}
