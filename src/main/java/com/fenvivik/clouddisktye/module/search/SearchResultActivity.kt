/*
 * Shows the results of a file-name search as a list or a two-column grid, with a breadcrumb row, a
 * sort menu and a file download from object storage. initView takes the search term from the
 * intent, asks for the first page, wires the adapters and listeners, and registers the LiveData
 * observers. A new search, a sort change, a delete or a rename each sets resetPage to true and
 * calls searchWithSort. The listLoadedState observer then replaces or extends fileList from
 * viewModel.results. When tokenReadyState turns true, the file in selectedFile is fetched with
 * temporary credentials, and the progress and failure observers update or close uploadDialog.
 */
package com.fenvivik.clouddisktye.module.search

import app.dispatch.ListenerDispatcher
import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.FileLevelBean
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.databinding.ActivitySearchResultBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding
import com.fenvivik.clouddisktye.module.base.MYBaseActivity
import com.fenvivik.clouddisktye.module.filelist.DiskFileGridAdapter
import com.fenvivik.clouddisktye.module.filelist.DiskFileLinearAdapter
import com.fenvivik.clouddisktye.module.middle_page.FileLevelAdapter
import com.fenvivik.clouddisktye.widget.FilterPopupWindow
import messaging.ToastUtils
import text.MessageFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchResultActivity : MYBaseActivity<ActivitySearchResultBinding, SearchResultViewModel>() {

    companion object {

        const val defaultFlag = 0

        @JvmStatic
        fun showUploadDialog(activity: SearchResultActivity) {
            activity.uploadDialog = com.rainy.dialog.a_2.a(DownloadDialogConfigurator(activity))
            activity.uploadDialog!!.I(activity)
        }
    }

    /**
     * Set before a download starts; the tokenReadyState observer reads its filePath and name.
     */
    var selectedFile: HomeFileListBean? = null
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    var uploadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    var filterWindow: FilterPopupWindow? = null
    var linearAdapter: DiskFileLinearAdapter? = null
    var gridAdapter: DiskFileGridAdapter? = null
    /**
     * The linear and grid adapters are both built from this one list, so either layout shows the
     * same results.
     */
    var fileList: ArrayList<HomeFileListBean>? = null
    var levelAdapter: FileLevelAdapter? = null
    var levelList: ArrayList<FileLevelBean>? = null
    var isGridLayout = false
    var progressBar: ProgressBar? = null
    var percentText: TextView? = null
    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun initView(savedInstanceState: Bundle?) {
        binding.setPage(this)
        intent?.let {
            // String templates turn a null extra into the text "null", so a missing extra searches
            // for "null" rather than an empty term; the user id on the next line behaves the same
            // way.
            searchFileName = "${it.getStringExtra("intent_search_file_name")}"
        }
        userId = "${AhzyGlobalLiveData.oAhzyUserLiveData.value?.id}"
        binding.etSearch.setText(searchFileName)
        // The listLoadedState observer is registered further down; LiveData still delivers its latest
        // value once the activity is active.
        viewModel.searchWithSort(searchFileName, userId, sortOrder, resetPage)
        fileList = arrayListOf()
        linearAdapter = DiskFileLinearAdapter(this, fileList!!)
        gridAdapter = DiskFileGridAdapter(this, fileList!!)
        linearAdapter?.onMoreClickListener = ShowFileOptionsDialog(this)
        gridAdapter?.onMoreClickListener = ShowFileOptionsDialog(this)
        linearAdapter?.onItemClickListener = FileItemClickAction(this)
        gridAdapter?.onItemClickListener = FileItemClickHandler(this)
        // isGridLayout is still false here, so the first layout is always the linear one.
        if (isGridLayout) {
            binding.recyclerView.adapter = gridAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            gridAdapter?.notifyDataSetChanged()
        } else {
            binding.recyclerView.adapter = linearAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            linearAdapter?.notifyDataSetChanged()
        }
        levelList = arrayListOf()
        levelAdapter = FileLevelAdapter(this, levelList!!)
        binding.recyclerViewHorizontal.adapter = levelAdapter
        val llm = LinearLayoutManager(this)
        // 0 is LinearLayoutManager.HORIZONTAL, so the breadcrumbs run in a single row.
        llm.orientation = 0
        binding.recyclerViewHorizontal.layoutManager = llm
        levelAdapter?.onMoreClickListener = BreadcrumbClickAction(this)
        // The breadcrumb row starts with one root entry tied to parentId "0".
        levelList!!.add(FileLevelBean("我的文件", parentId))
        levelAdapter?.notifyDataSetChanged()
        binding.refreshLayout.setOnRefreshListener(androidx.camera.view.b(
            this, 13
        ))
        binding.refreshLayout.setOnLoadMoreListener(ListenerDispatcher(this, 6))
        binding.etSearch.setOnEditorActionListener(ResultSearchActionListener(this))
        viewModel.listLoadedState.observe(this) {
            if (it) {
                // On a reset page the old rows are dropped and the new ones take their place;
                // otherwise the new rows are appended, for example 10 shown plus 10 loaded gives
                // 20.
                if (resetPage) fileList!!.clear()
                fileList!!.addAll(viewModel.results)
                if (isGridLayout) gridAdapter?.notifyDataSetChanged()
                else linearAdapter?.notifyDataSetChanged()
                // A full page of 10 or more results passes true and a shorter page passes false;
                // for example, 9 results passes false.
                if (viewModel.results.size >= 10) binding.refreshLayout.o(true)
                else binding.refreshLayout.o(false)
                // The empty-state view is toggled only for a first page, so an empty follow-up
                // page leaves the rows already shown visible.
                if (resetPage) {
                    binding.recyclerView.visibility =
                        if (viewModel.results.size > 0) View.VISIBLE else View.GONE
                    binding.llNoneData.visibility = if (viewModel.results.size > 0) View.GONE else View.VISIBLE
                }
            }
        }
        binding.imgGrid.setBackgroundResource(R.mipmap.ic_layout_grid)
        filterWindow = FilterPopupWindow(this)
        filterWindow!!.orderTypeListener = object : FilterPopupWindow.OrderTypeListener {
            override fun onOrderTypeSelected(orderType: Int?) {
                // Every sort choice restarts from the first page, because the order of rows
                // already loaded no longer matches.
                resetPage = true
                // Each case shows its label in tvScreen and sends the same string as sortOrder; a
                // null or unmatched orderType leaves sortOrder as it was but still searches again.
                when (orderType) {
                    1 -> {
                        binding.tvScreen.text = "A-Z"
                        sortOrder = "A-Z"
                    }

                    2 -> {
                        binding.tvScreen.text = "Z-A"
                        sortOrder = "Z-A"
                    }

                    3 -> {
                        binding.tvScreen.text = "更新"
                        sortOrder = "更新"
                    }

                    4 -> {
                        binding.tvScreen.text = "更早"
                        sortOrder = "更早"
                    }

                    5 -> {
                        binding.tvScreen.text = "最大"
                        sortOrder = "最大"
                    }

                    6 -> {
                        binding.tvScreen.text = "最小"
                        sortOrder = "最小"
                    }
                }
                viewModel.searchWithSort(searchFileName, userId, sortOrder, resetPage)
            }
        }
        // After a delete or a rename the list is reloaded from the first page, so it matches the
        // server instead of being patched in place.
        viewModel.deleteSuccessState.observe(this) {
            if (it) {
                resetPage = true
                viewModel.searchWithSort(searchFileName, userId, sortOrder, resetPage)
            }
        }
        viewModel.renameSuccessState.observe(this) {
            if (it) {
                resetPage = true
                viewModel.searchWithSort(searchFileName, userId, sortOrder, resetPage)
            }
        }
        viewModel.collectSuccessState.observe(this) {
            if (it) {
                ToastUtils.show(this, "收藏成功")
            }
        }
        viewModel.downloadFailedState.observe(this) {
            if (it) {
                // Does nothing if no upload dialog has been shown yet.
                uploadDialog?.dismiss()
            }
        }
        viewModel.downloadProgressState.observe(this) {
            if (it) {
                // downloadPercentState serves as both the percent text and the bar progress; the !!
                // throws if it is unset when downloadProgressState turns true.
                percentText?.text = "${viewModel.downloadPercentState.value}%"
                // progressBar and percentText stay null until assigned, and the ?. calls skip the
                // update while they are null.
                progressBar?.progress = viewModel.downloadPercentState.value!!
            }
        }
        viewModel.tokenReadyState.observe(this) {
            if (it) {
                val model = viewModel
                // The cast throws if tokenResponse is null or of another type, so tokenReadyState
                // must only turn true once a TokenResponse is stored.
                val tokenResponse = viewModel.tokenResponse as TokenResponse
                val downloadPath = MessageFormatter.concat(selectedFile?.filePath, selectedFile?.name)
                val endpoint: String = " https://oss-cn-hangzhou.aliyuncs.com"
                val bucketName: String = "your-bucket-name"
                // The !! requires a selected file before the token arrives; without one this
                // observer throws.
                val fileName: String = selectedFile?.name!!
                val accessKeyId: String? = tokenResponse.accessKeyId
                val accessKeySecret: String? = tokenResponse.accessKeySecret
                val securityToken: String? = tokenResponse.securityToken
                // The access key id, secret and security token from the token response together
                // form the temporary credentials for the client built below.
                val credentialProvider: OSSStsTokenCredentialProvider = OSSStsTokenCredentialProvider(
                    accessKeyId,
                    accessKeySecret,
                    securityToken
                )
                val config: ClientConfiguration = ClientConfiguration()
                val ossClient: OSSClient = OSSClient(applicationContext, endpoint, credentialProvider)
                // The object key is the file's filePath combined with its name through
                // MessageFormatter.concat.
                val get: GetObjectRequest = GetObjectRequest(bucketName, downloadPath)
                // The view model is given to both the progress listener and FileDownloadCallback,
                // along with the file name for the callback.
                get.setProgressListener(androidx.camera.camera2.interop.c(model, 7))
                val task = ossClient.asyncGetObject(
                    get,
                    FileDownloadCallback(fileName, model)
                )
            }
        }
    }

    fun onBack(view: View) {
        this.onBackPressed()
    }

    override fun showTopBar(): Boolean {
        return false
    }

    var searchFileName = ""
    var resetPage = true
    @get:JvmName("getSearchViewModel")
    val viewModel by viewModel<SearchResultViewModel>()
    var sortOrder = ""
    var userId = ""
    var parentId = "0"

    override fun getViewModel(): SearchResultViewModel {
        return viewModel
    }

    fun hideKeyboard() {
        val inputMethodManager: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            binding.etSearch.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * Overridden to just finish the activity, so back always closes this screen; onBack routes the
     * layout's back button here.
     */
    override fun onBackPressed() {
        finish()
    }

    fun onChangeLayout(view: View) {
        // The icon set in each branch shows the other layout, the one a tap would switch to.
        isGridLayout = !isGridLayout
        if (isGridLayout) {
            binding.imgGrid.setBackgroundResource(R.mipmap.ic_layout_linear)
            // The adapter and the layout manager are swapped together: the grid uses 2 columns and
            // the list uses a vertical linear layout.
            binding.recyclerView.adapter = gridAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            gridAdapter?.notifyDataSetChanged()
        } else {
            binding.recyclerView.adapter = linearAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            linearAdapter?.notifyDataSetChanged()
            binding.imgGrid.setBackgroundResource(R.mipmap.ic_layout_grid)
        }
    }


    fun onClickSreen(view: View) {
        filterWindow!!.showDropDown(binding.tvScreen)
    }

    fun onSearch(view: View) {
        // Only an empty field is refused; a field holding only spaces passes and is searched as
        // typed.
        if (TextUtils.isEmpty(binding.etSearch.getText().toString())) {
            ToastUtils.show(this, "请输入搜索内容")
            return
        }
        hideKeyboard()
        // The word in the field is the one searched.
        searchFileName = binding.etSearch.text.toString()
        // A new term always starts from the first page, so the observer clears the old results
        // before adding the new ones.
        resetPage = true
        viewModel.searchWithSort(searchFileName, userId, sortOrder, resetPage)
    }
}
