/*
 * Shows one category of the user's cloud files as a list or a two-column grid, with
 * pull-to-refresh, paging, sorting and per-file actions. The category number comes in as an intent
 * extra and picks both the title and the view-model call: 7 and 6 have their own refresh calls,
 * and any other value goes to loadFiles as text. Each result lands in the view model's fileList
 * and is copied into one list shared by both adapters, which is cleared first when needRefresh is
 * set. LiveData flags from the view model trigger reloads after rename, delete or an EventBus
 * refresh event, show toasts, and run an OSS download whose progress feeds the dialog's bar and
 * text.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.databinding.ActivityDiskFileListBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding
import com.fenvivik.clouddisktye.module.base.MYBaseActivity
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.widget.FilterPopupWindow
import events.RefreshHomeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * State lives in public fields: showUploadDialog writes uploadDialog on the activity it is given,
 * and the handlers built in initView receive this activity.
 */
class DiskFileListActivity : MYBaseActivity<ActivityDiskFileListBinding, DiskFileListViewModel>() {

    /**
     * Created once in initView; onClickScreen uses it with !!, so that call must come after
     * initView.
     */
    private var filterPopup: FilterPopupWindow? = null

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy, so onMessageEvent gets events only while the
        // activity exists.
        EventBus.getDefault().register(this)
        binding.page = this
        // If no user or id is stored, toString on the null receiver gives the text "null", and
        // that text is what the load calls receive.
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        val intent = this.intent
        if (intent != null) {
            // Defaults to 1 when the extra is absent, so a bare launch shows the type-1 list.
            fileType = intent.getIntExtra(
                "intent_file_list_type",
                1
            )
        }
        // Only 1 to 4, 6 and 7 set a title. Any other number keeps whatever text the layout gives
        // tvTitle.
        when (fileType) {
            1 -> {
                binding.tvTitle.text = "视频"
            }
            2 -> {
                binding.tvTitle.text = "音频"
            }
            3 -> {
                binding.tvTitle.text = "图片"
            }
            4 -> {
                binding.tvTitle.text = "文档"
            }
            6 -> {
                binding.tvTitle.text =
                    "最近浏览"
            }
            7 -> {
                binding.tvTitle.text =
                    "最近上传"
            }
        }

        // This one list object is handed to both adapters, so filling it once updates whichever
        // adapter is attached.
        fileList = arrayListOf()
        linearAdapter = DiskFileLinearAdapter(this, fileList!!)
        gridAdapter = DiskFileGridAdapter(this, fileList!!)
        // Each adapter gets its own handler instance, built around this activity.
        linearAdapter?.onMoreClickListener = ShowFileOptionsDialog(this)
        gridAdapter?.onMoreClickListener = ShowFileOptionsDialog(this)
        linearAdapter?.onItemClickListener = FileItemClickHandler(this)
        gridAdapter?.onItemClickListener = FileItemLongClickHandler(this)

        // isGridLayout starts false, so the first layout is the linear list. onChangeLayout
        // repeats this same switch later.
        if (isGridLayout) {
            binding.recyclerView.adapter = gridAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            gridAdapter?.notifyDataSetChanged()
        } else {
            binding.recyclerView.adapter = linearAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            linearAdapter?.notifyDataSetChanged()
        }

        // Pull-to-refresh sets needRefresh, so the listLoadedState observer clears the shared list
        // before adding the new page.
        binding.refreshLayout.setOnRefreshListener {
            needRefresh = true
            when (type) {
                7 -> {
                    mViewModel.refreshSortedFiles(userId, sortOrder)
                }
                6 -> {
                    mViewModel.refreshRecentFiles(userId, sortOrder)
                }
                else -> {
                    mViewModel.loadFiles(userId, type.toString(), sortOrder, needRefresh)
                }
            }
        }
        // Load-more clears needRefresh, so the observer appends the new page to the items already
        // shown.
        binding.refreshLayout.setOnLoadMoreListener {
            needRefresh = false
            when (type) {
                7 -> {
                    mViewModel.refreshSortedFiles(userId, sortOrder)
                }
                6 -> {
                    mViewModel.refreshRecentFiles(userId, sortOrder)
                }
                else -> {
                    mViewModel.loadFiles(userId, type.toString(), sortOrder, needRefresh)
                }
            }
        }
        // Only a true value is acted on. The view model's fileList is taken to hold just the
        // latest page, which is appended or used as a replacement.
        mViewModel.listLoadedState.observe(this, Observer {
            if (it) {
                if (needRefresh) {
                    fileList!!.clear()
                }
                fileList!!.addAll(mViewModel.fileList)
                if (isGridLayout) {
                    gridAdapter?.notifyDataSetChanged()
                } else {
                    linearAdapter?.notifyDataSetChanged()
                }
                // A page of 10 or more items passes true to refreshLayout.o, and a shorter page
                // passes false. For example, 7 items pass false.
                if (mViewModel.fileList.size >= 10) {
                    binding.refreshLayout.o(true)
                } else {
                    binding.refreshLayout.o(false)
                }
                // Empty-state switching happens only on a refresh. An empty load-more page leaves
                // the items already shown in place.
                if (needRefresh) {
                    binding.recyclerView.visibility =
                        if (mViewModel.fileList.size > 0) View.VISIBLE else View.GONE
                    binding.llNoneData.visibility =
                        if (mViewModel.fileList.size > 0) View.GONE else View.VISIBLE
                }
            }
        })
        // Initial load. Types 7 and 6 also pass false to refreshLayout.o straight away.
        if (fileType == 7) {
            mViewModel.refreshSortedFiles(userId, sortOrder)
            binding.refreshLayout.o(false)
        } else if (fileType == 6) {
            mViewModel.refreshRecentFiles(userId, sortOrder)
            binding.refreshLayout.o(false)
        } else {
            mViewModel.loadFiles(userId, fileType.toString(), sortOrder, needRefresh)
        }
        binding.imgGrid.setBackgroundResource(2131231868)
        filterPopup = FilterPopupWindow(this).apply {
            orderTypeListener = object : FilterPopupWindow.OrderTypeListener {
                override fun onOrderTypeSelected(integer: Int?) {
                    needRefresh = true
                    // The label and sortOrder always get the same text. A null or unknown number
                    // leaves sortOrder as it was, but the list still reloads from the start.
                    when (integer) {
                        1 -> {
                            sortOrder = "A-Z"
                            binding.tvScreen.text = "A-Z"
                        }
                        2 -> {
                            sortOrder = "Z-A"
                            binding.tvScreen.text = "Z-A"
                        }
                        3 -> {
                            sortOrder = "更新"
                            binding.tvScreen.text = "更新"
                        }
                        4 -> {
                            sortOrder = "更早"
                            binding.tvScreen.text = "更早"
                        }
                        5 -> {
                            sortOrder = "最大"
                            binding.tvScreen.text = "最大"
                        }
                        6 -> {
                            sortOrder = "最小"
                            binding.tvScreen.text = "最小"
                        }
                    }
                    if (type == 7) {
                        mViewModel.refreshSortedFiles(userId, sortOrder)
                    } else if (type == 6) {
                        mViewModel.refreshRecentFiles(userId, sortOrder)
                    } else {
                        mViewModel.loadFiles(
                            userId,
                            type.toString(),
                            sortOrder,
                            needRefresh
                        )
                    }
                }
            }


            // Both renameSuccessState and deleteSuccessState restart from a full refresh with the current sort
            // order.
            mViewModel.renameSuccessState.observe(this@DiskFileListActivity, Observer { bean ->
                if (bean) {
                    needRefresh = true
                    when (type) {
                        7 -> {
                            mViewModel.refreshSortedFiles(userId, sortOrder)
                        }
                        6 -> {
                            mViewModel.refreshRecentFiles(userId, sortOrder)
                        }
                        else -> {
                            mViewModel.loadFiles(userId, type.toString(), sortOrder, needRefresh)
                        }
                    }
                }
            })
            mViewModel.deleteSuccessState.observe(this@DiskFileListActivity, Observer { bean ->
                if (bean) {
                    needRefresh = true
                    when (type) {
                        7 -> {
                            mViewModel.refreshSortedFiles(userId, sortOrder)
                        }
                        6 -> {
                            mViewModel.refreshRecentFiles(userId, sortOrder)
                        }
                        else -> {
                            mViewModel.loadFiles(userId, type.toString(), sortOrder, needRefresh)
                        }
                    }
                }
            })

            // Collect, download-failure and progress reactions only act on true values. A false
            // value is ignored.
            mViewModel.collectSuccessState.observe(this@DiskFileListActivity, Observer { bean ->
                if (bean) {
                    messaging.ToastUtils.show(this@DiskFileListActivity, "收藏成功")
                }
            })
            // Closing the dialog on failure leaves progressBar and progressText pointing at its
            // old views.
            mViewModel.downloadFailedState.observe(this@DiskFileListActivity, Observer { bean ->
                if (bean) {
                    uploadDialog?.dismiss()
                }
            })
            mViewModel.downloadProgressState.observe(this@DiskFileListActivity, Observer { bean ->
                if (bean) {
                    // downloadPercentState holds the download percent, so 25 is shown as "25%".
                    progressText?.text = "${mViewModel.downloadPercentState.value.toString() + "%"}"
                    // The !! requires downloadPercentState to be set before downloadProgressState
                    // turns true. The progress listener posts them in that order.
                    progressBar?.progress = mViewModel.downloadPercentState.value!!
                }
            })

            mViewModel.tokenReadyState.observe(this@DiskFileListActivity, Observer { bean ->
                if (bean) {
                    // Download the selected file from OSS using the temporary STS credentials
                    val viewModel = mViewModel
                    // Runs once tokenReadyState turns true. ossToken and selectedFile must already
                    // be set, since both are dereferenced with !!.
                    val tokenResponse: TokenResponse = mViewModel.ossToken!!
                    // The path and name are joined with no separator added, e.g. "docs/" + "a.pdf"
                    // gives "docs/a.pdf".
                    val objectKey = selectedFile?.filePath + selectedFile?.name
                    val fileName = selectedFile?.name!!
                    // The three STS fields from the token response build the credential provider
                    // used for this single request.
                    val credentialProvider = OSSStsTokenCredentialProvider(
                        tokenResponse.accessKeyId,
                        tokenResponse.accessKeySecret,
                        tokenResponse.securityToken
                    )
                    ClientConfiguration()
                    val ossClient = OSSClient(
                        this@DiskFileListActivity.applicationContext,
                        " https://oss-cn-hangzhou.aliyuncs.com",
                        credentialProvider
                    )
                    val request = GetObjectRequest("example-bucket", objectKey)
                    // Reports with unknown or zero total size are skipped, which also keeps the
                    // division from ever dividing by zero.
                    request.setProgressListener { _, currentSize, totalSize ->
                        if (totalSize > 0) {
                            // The multiplication is done in Long before dividing, e.g. 512 of 2048
                            // bytes gives 51200 / 2048 = 25.
                            viewModel.downloadPercentState.postValue((currentSize * 100 / totalSize).toInt())
                            viewModel.downloadProgressState.postValue(true)
                        }
                    }
                    // The listener runs off the main thread, so progress goes through postValue.
                    ossClient.asyncGetObject(request, FileDownloadCallback(fileName, viewModel))
                }
            })
        }
    }

    /**
     * Returning false tells the base class to omit its top bar, since this layout has its own
     * title and back control.
     */
    override fun showTopBar(): Boolean {
        return false
    }

    /**
     * Closes the activity directly. onBack routes the layout's back control here too.
     */
    override fun onBackPressed() {
        finish()
    }

    var selectedFile: HomeFileListBean? = null
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null

    /**
     * Delivered on the main thread because the handler touches the view model and the refresh
     * flag. It reloads from the start just like the rename and delete observers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshHomeEvent?) {
        needRefresh = true
        when (type) {
            7 -> {
                mViewModel.refreshSortedFiles(userId, sortOrder)
            }
            6 -> {
                mViewModel.refreshRecentFiles(userId, sortOrder)
            }
            else -> {
                mViewModel.loadFiles(userId, type.toString(), sortOrder, needRefresh)
            }
        }
    }

    /**
     * Unregistering here stops EventBus from holding the destroyed activity and calling into it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    var linearAdapter: DiskFileLinearAdapter? = null
    var gridAdapter: DiskFileGridAdapter? = null

    /**
     * Filled only by the listLoadedState observer. It is the same object the adapters display.
     */
    var fileList: ArrayList<HomeFileListBean>? = null
    var fileType: Int? = null

    /**
     * Read-only view of fileType. Every reload path switches on this value.
     */
    val type: Int?
        get() = fileType

    private var isGridLayout = false
    /**
     * Flips the mode and puts the matching adapter, layout manager and icon on the same
     * RecyclerView. Both adapters share fileList, so no reload is needed.
     */
    fun onChangeLayout(view: View) {
        isGridLayout = !isGridLayout
        if (isGridLayout) {
            binding.imgGrid.setBackgroundResource(2131231869)
            binding.recyclerView.adapter = gridAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            gridAdapter?.notifyDataSetChanged()
        } else {
            binding!!.recyclerView.adapter = linearAdapter
            binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
            linearAdapter?.notifyDataSetChanged()
            binding.imgGrid.setBackgroundResource(2131231868)
        }
    }


    companion object FileListLauncher {
        /**
         * Stores the created dialog on the activity, so the download observers can later reach and
         * dismiss it through uploadDialog.
         */
        fun showUploadDialog(context: DiskFileListActivity) {
            context.uploadDialog = com.rainy.dialog.a_2.a(UploadProgressDialogInit(context))
            context.uploadDialog!!.I(context)
        }

        /**
         * Uses the same extra key that initView reads, so the two must change together.
         */
        fun start(fileType: Int, context: HomePageFragment) {
            val builder = com.welsalia.base.util.IntentStarter(context)
            builder.putExtra("intent_file_list_type", fileType)
            builder.startActivity(DiskFileListActivity::class.java, null)
        }
    }


    /**
     * The filter popup drops down anchored to the sort label, which its listener then updates.
     */
    fun onClickScreen(view: View) {
        filterPopup!!.showDropDown(binding!!.tvScreen)
    }

    /**
     * These are null until the upload dialog's views are assigned, and the ?. in the progress
     * observer skips updates until then.
     */
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    var uploadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null

    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Injected through Koin's viewModel delegate and exposed to the base class by getViewModel.
     */
    private val mViewModel: DiskFileListViewModel by viewModel()

    override fun getViewModel(): DiskFileListViewModel = mViewModel
    /**
     * Starts true so the first load replaces the empty list and sets the empty-state view.
     */
    var needRefresh = true


    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Both start empty. initView sets userId, and the filter listener sets sortOrder, which every
     * load call passes along.
     */
    var userId: String = ""
    var sortOrder: String = ""
}
