/*
 * Shows the user's favourite files in one RecyclerView that switches between a one-column list and
 * a two-column grid, with both adapters sharing fileList. The list reloads when the sort popup
 * reports a choice and when the view model reports a successful request. The view model answers
 * through LiveData flags: listLoaded copies vm.mList in and picks between the list and the empty
 * placeholder, tokenReady starts the download, and the progress, finished and failed signals drive
 * the download dialog. A download needs both selectedFile and the view model's token to be set.
 */
package com.fenvivik.clouddisktye.module.collect

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.database2.ForwardingCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.ActivityCollectFileListBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding
import com.fenvivik.clouddisktye.module.base.MYBaseActivity
import com.fenvivik.clouddisktye.widget.FilterPopupWindow
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.MessageFormatter

/**
 * 我的收藏: the favourites as a list or a grid in the sort the popup picks; each file's more sheet
 * renames it, takes it out of the favourites or downloads it.
 */
class CollectFileListActivity : MYBaseActivity<ActivityCollectFileListBinding, CollectFileListViewModel>() {

    companion object {
        /** The popup's sort items 1 to 6, as their labels. */
        private val SCREEN_TYPES = arrayOf("A-Z", "Z-A", "更新", "更早", "最大", "最小")

        @JvmStatic
        fun showDownloadDialog(activity: CollectFileListActivity) {
            // The dialog is stored on the activity before it is shown, because the finish and
            // failure observers dismiss it through this field.
            activity.downloadDialog = com.rainy.dialog.a_2.a(BindDialogInitializer(activity))
            activity.downloadDialog!!.I(activity)
        }
    }

    private val vm by viewModel<CollectFileListViewModel>()

    var userId = ""
    /**
     * Empty until the popup picks a sort. While empty, loadFiles sends all three order arguments
     * as empty strings.
     */
    var screenType = ""
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    var selectedFile: HomeFileListBean? = null
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    var downloadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    /**
     * The observers reach these views with ?., so a progress value that arrives before they are
     * set is dropped.
     */
    var downloadProgressBar: ProgressBar? = null
    var downloadProgressText: TextView? = null

    /**
     * Both adapters read this one list, so refilling it and notifying whichever adapter is
     * attached keeps either layout up to date.
     */
    private val fileList = arrayListOf<HomeFileListBean>()
    private var isGridLayout = false
    private lateinit var linearAdapter: CollectFileLinearAdapter
    private lateinit var gridAdapter: CollectFileGridAdapter
    private lateinit var filterWindow: FilterPopupWindow

    override fun getViewModel(): CollectFileListViewModel = vm

    override fun showTopBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        binding.page = this
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        linearAdapter = CollectFileLinearAdapter(this, fileList)
        gridAdapter = CollectFileGridAdapter(this, fileList)
        // Both layouts open the same more sheet for the tapped file, so switching layouts keeps
        // tap behaviour the same.
        linearAdapter.itemClickListener = ::showMoreDialog
        gridAdapter.itemClickListener = ::showMoreDialog
        // This must run after both adapters are created, since showLayout attaches one of them and
        // an unset lateinit would throw.
        showLayout()
        filterWindow = FilterPopupWindow(this)
        filterWindow.orderTypeListener = object : FilterPopupWindow.OrderTypeListener {
            override fun onOrderTypeSelected(value: Int?) {
                // A null choice keeps the previous sort and label but still triggers a reload.
                if (value != null) {
                    screenType = SCREEN_TYPES[value - 1]
                    binding.tvScreen.text = screenType
                }
                loadFiles()
            }
        }
        vm.listLoaded.observe(this) {
            // Only a true value replaces the rows, and false leaves the current ones on screen.
            if (it) {
                fileList.clear()
                fileList.addAll(vm.mList)
                binding.recyclerView.adapter?.notifyDataSetChanged()
                // An empty result, such as zero favourites, hides the list and shows the no-data
                // view.
                binding.recyclerView.visibility = if (fileList.isEmpty()) View.GONE else View.VISIBLE
                binding.llNoneData.visibility = if (fileList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        vm.requestSuccess.observe(this) { if (it) loadFiles() }
        // The download starts only after the token has arrived, which is what lets download()
        // dereference it with !!.
        vm.tokenReady.observe(this) { if (it) download() }
        vm.downloadProgress.observe(this) {
            downloadProgressBar?.progress = it
            // The value is shown as a percent string, so 42 becomes "42%".
            downloadProgressText?.text = "$it%"
        }
        vm.downloadFinished.observe(this) { if (it) downloadDialog?.dismiss() }
        // Success and failure both only close the dialog.
        vm.downloadFailed.observe(this) { if (it) downloadDialog?.dismiss() }
        // The first load runs with an empty screenType, so no ordering is requested.
        loadFiles()
    }

    /** Reloads the favourites in the current sort: one of name, time or size. */
    private fun loadFiles() {
        // Each label sets exactly one of the three order arguments and blanks the other two. For
        // example, "更早" sends "", "desc", "". An empty or unknown label blanks all three.
        vm.loadCollectFiles(
            userId,
            when (screenType) { "A-Z" -> "asc"; "Z-A" -> "desc"; else -> "" },
            when (screenType) { "更新" -> "asc"; "更早" -> "desc"; else -> "" },
            when (screenType) { "最大" -> "asc"; "最小" -> "desc"; else -> "" }
        )
    }

    private fun showMoreDialog(fileItem: HomeFileListBean) {
        // The sheet is kept in moreDialog so that code outside this method can close it. Its
        // configurator receives both the file and this activity.
        moreDialog = com.rainy.dialog.a_2.b(FileMoreDialogConfigurator(fileItem, this))
        moreDialog!!.A(this)
    }

    private fun showLayout() {
        // The adapter, the layout manager and the toggle icon all follow isGridLayout, and the
        // icon shows the other layout.
        binding.recyclerView.adapter = if (isGridLayout) gridAdapter else linearAdapter
        binding.recyclerView.layoutManager = if (isGridLayout) GridLayoutManager(this, 2) else LinearLayoutManager(this)
        binding.imgGrid.setBackgroundResource(if (isGridLayout) R.mipmap.ic_layout_linear else R.mipmap.ic_layout_grid)
    }

    /** Gets the selected file from the object store with the token the view model fetched. */
    private fun download() {
        // Either !! throws if this runs before a token has arrived or while no file is selected.
        val token = vm.tokenResponse!!
        val file = selectedFile!!
        val ossClient = OSSClient(applicationContext, " https://oss-cn-hangzhou.aliyuncs.com",
            OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken))
        // The object key is built from the file's path and name through MessageFormatter.concat.
        val get = GetObjectRequest("your-bucket-name", MessageFormatter.concat(file.filePath, file.name))
        // The progress listener is built around the view model, whose downloadProgress feeds the
        // bar and the percent text.
        get.setProgressListener(ForwardingCallback(vm))
        // The request runs asynchronously, and its callback gets the file name, which must be
        // non-null, together with the view model.
        ossClient.asyncGetObject(get, DownloadCallback(file.name!!, vm))
    }

    fun onBack(view: View) {
        finish()
    }

    fun onChangeLayout(view: View) {
        // Flipping the flag and then calling showLayout keeps the adapter, layout manager and icon
        // in step.
        isGridLayout = !isGridLayout
        showLayout()
    }

    fun onClickScreen(view: View) {
        // The popup opens under the sort label, which its listener later updates with the chosen
        // sort.
        filterWindow.showDropDown(binding.tvScreen)
    }
}
