/*
 * Shows the signed-in user's cloud files in a list and drives uploads and downloads through
 * HomePageViewModel LiveData flags. onViewReady wires the adapter and one observer per flag, and
 * each reload observer picks loadFiles or loadFolderFiles by queryMode. An upload runs in stages:
 * a picker result reaches onActivityResult, uploadFile records fileName, parentPath and filePath
 * and starts a space check, and the uploadAllowed observer then fetches an OSS token and hands
 * those fields to OssUploadCoroutine. A download starts when tokenReady fires; it reads
 * currentFile to build the object key and reports progress back through the view model's progress
 * and downloading values.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.util.AccountUtil
import com.welsalia.topon.module.nativee.NativeAdHelper2
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.bindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.UploadFileBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding
import com.fenvivik.clouddisktye.databinding.FragmentHomePageBinding
import com.fenvivik.clouddisktye.module.base.MYBaseFragment
import com.fenvivik.clouddisktye.module.filelist.DiskFileLinearAdapter
import com.fenvivik.clouddisktye.util.FileNameUtil
import com.fenvivik.clouddisktye.util.FileSizeFormatter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import app.common.AppHelper
import java.io.File
import messaging.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.crypto.FilePicker

class HomePageFragment : MYBaseFragment<FragmentHomePageBinding,HomePageViewModel>() {
    /**
     * Selects the loader that every reload observer calls: defaultMode means loadFiles, and any
     * other value means loadFolderFiles.
     */
    var queryMode = defaultMode
    /**
     * This is the file the tokenReady observer downloads. It must be set before that flag fires,
     * because the observer dereferences its name with !!.
     */
    var currentFile: HomeFileListBean? = null
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    /**
     * Created once in onViewReady, shown when uploadAllowed fires, and dismissed when the upload
     * finishes or the token request fails.
     */
    var uploadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    var downloadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    var adapter: DiskFileLinearAdapter? = null
    /**
     * Backing list handed to the adapter. The fileListLoaded observer clears and refills this same
     * instance, so the adapter's reference stays valid.
     */
    var fileList: ArrayList<HomeFileListBean>? = null
    /**
     * The progress views are nullable and updated through ?., so progress events that arrive while
     * they are unset change nothing.
     */
    var uploadProgressBar: ProgressBar? = null
    var uploadPercentText: TextView? = null
    var downloadProgressBar: ProgressBar? = null
    var downloadPercentText: TextView? = null
    var flag = false

    /** The recent files are hidden behind the cover. */
    var selectMode = false

    companion object{
        const val defaultMode = 0//默认模式

        @JvmStatic
        fun openImagePicker(fragment:HomePageFragment){
            // Opens the image picker with camera capture on and at most one selection. It requests
            // with the fragment's requestCode, which onActivityResult matches to upload the picked
            // image.
            Matisse
                .from(fragment.activity)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(CaptureStrategy(true,"com.example.demo.fileprovider"))
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(fragment.resources.getDimensionPixelSize(R.dimen.dp0))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(AppHelper())
                .forResult(fragment.requestCode)
        }
        @JvmStatic
        fun openVideoPicker(fragment:HomePageFragment){
            // Same picker setup, but limited to video and without camera capture, so only an
            // existing video can be chosen.
            Matisse
                .from(fragment.activity)
                .choose(MimeType.ofVideo(), false)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(fragment.resources.getDimensionPixelSize(R.dimen.dp0))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(AppHelper())
                .forResult(fragment.requestCode)
        }
        @JvmStatic
        fun showDownloadDialog(fragment:HomePageFragment){
            // Builds a new dialog on each call and replaces whatever downloadDialog held before.
            fragment.downloadDialog = bindDialog(DownloadProgressDialogInit(fragment))
            fragment.downloadDialog!!.showInFragment(fragment)
        }

    }

    val mediaPermissions: Array<out String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    val storagePermissions: Array<out String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Request code passed to both Matisse pickers and matched in onActivityResult.
     */
    val requestCode =19

    override fun showTopBar(): Boolean {
        return false
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The binding gets the fragment, the view model and a lifecycle owner, so layout
        // expressions can call into both and observe LiveData.
        binding.page = this
        binding.viewModel = getViewModel()
        binding.lifecycleOwner = this
        // With no logged-in user, value?.id is null and toString() yields the text "null". The
        // initial load at the end of this method only runs when a user exists.
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        uploadDialog = bindDialog(UploadProgressDialogConfig(this))
        fileList = ArrayList()
        adapter = DiskFileLinearAdapter(requireActivity(), fileList!!)
        adapter!!.onMoreClickListener = ShowFileOptionsLambda(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter!!.notifyDataSetChanged()
        // The native ad view is shown only when AccountUtil allows ads. nativeAdHelper is lazy, so
        // the helper is first created on this branch.
        if (AccountUtil.canShowAd()) {
            nativeAdHelper.value.show("NATIVE_AD_PLACEMENT_ID", binding.nativeAdView)
            binding.nativeAdView.visibility = View.VISIBLE
        } else {
            binding.nativeAdView.visibility = View.GONE
        }
        getViewModel().fileListLoaded.observe(this) {
            if (it){
                fileList!!.clear()
                fileList!!.addAll(getViewModel().fileList)
                adapter!!.notifyDataSetChanged()
                // An empty list hides the RecyclerView and shows the llNoneData placeholder; any
                // item reverses both.
                binding.recyclerView.visibility = if (getViewModel().fileList.size>0) View.VISIBLE else View.GONE
                binding.llNoneData.visibility = if (getViewModel().fileList.size>0) View.GONE else View.VISIBLE
            }
        }
        // filesChanged and filesRemoved react the same way, reloading with the loader that matches
        // queryMode.
        getViewModel().filesChanged.observe(this) {
            if (it){
                if (queryMode == defaultMode){
                    getViewModel().loadFiles(userId)
                }else{
                    getViewModel().loadFolderFiles(userId)
                }
            }
        }
        getViewModel().filesRemoved.observe(this) {
            if (it){
                if (queryMode == defaultMode){
                    getViewModel().loadFiles(userId)
                }else{
                    getViewModel().loadFolderFiles(userId)
                }
            }
        }
        getViewModel().collectSuccess.observe(this) {
            if (it){
                ToastUtils.show(this, "收藏成功")
            }
        }
        getViewModel().uploadFinished.observe(this) {
            if (it){
                ToastUtils.show(this, "上传成功")
                // uploadDialog!! relies on onViewReady having built the dialog already. That holds
                // because this observer is registered there after the dialog is created.
                uploadDialog!!.dismiss()
                if (queryMode == defaultMode){
                    getViewModel().loadFiles(userId)
                }else{
                    getViewModel().loadFolderFiles(userId)
                }
            }
        }
        getViewModel().uploadProgressed.observe(this) {
            if (it){
                uploadPercentText?.text = "${getViewModel().uploadPercent.value}%"
                uploadProgressBar?.apply {
                    // uploadPercent.value!! throws if the flag is raised before a percent has been
                    // set.
                    this.progress = getViewModel().uploadPercent.value!!
                }
            }
        }
        getViewModel().uploadAllowed.observe(this) {
            if (it){
                uploadDialog!!.showInFragment(this)
                // The model, context and filePath are copied into locals before the async token
                // request. parentPath and fileName are still read from the fragment when the token
                // arrives.
                val model = getViewModel()
                val context = requireContext()
                val localPath = filePath
                model.execute {
                    model.getOssTokenFromApi()
                }.onSuccess {
                    // The token from getOssTokenFromApi is passed to upload, together with the
                    // context, parentPath, fileName and localPath captured above.
                    OssUploadCoroutine(context, parentPath, fileName, localPath, model).upload(it)
                }.onError {
                    // On token failure the dialog is closed and a failure toast is shown, and no
                    // upload starts.
                    Log.e("getOssToken","错误 $it")
                    uploadDialog?.dismiss()
                    ToastUtils.show(this@HomePageFragment, "上传失败")
                }
            }
        }
        getViewModel().downloadFailed.observe(this) {
            if (it){
                downloadDialog?.dismiss()
            }
        }
        // Mirrors the upload progress handler for the download views. It is fed by the OSS
        // progress listener below.
        getViewModel().downloading.observe(this) {
            if (it){
                downloadPercentText?.text = "${getViewModel().progress.value}%"
                downloadProgressBar?.apply {
                    this.progress = getViewModel().progress.value!!
                }
            }
        }

        getViewModel().tokenReady.observe(this) {
            if (it){
                //解析文件名，触发下载
                val getOssToken = getViewModel().tokenResponse!!

                // 设置存储空间名称和文件名称
                val downloadFileName = "${currentFile?.filePath}${currentFile?.name}"
                val ossFileName = currentFile?.name!! // 本地保存的文件名称

                // 创建 OSSStsTokenCredentialProvider 对象
                val credentialProvider = OSSStsTokenCredentialProvider(getOssToken.accessKeyId, getOssToken.accessKeySecret, getOssToken.securityToken)

                // 创建 OSSClient 实例
                val conf = ClientConfiguration()
                val client = OSSClient(requireContext().applicationContext, " https://oss-cn-hangzhou.aliyuncs.com", credentialProvider)

                // 创建 GetObjectRequest 对象
                val get = GetObjectRequest("example-bucket", downloadFileName)

                // 设置下载进度回调
                get.setProgressListener { _, currentSize, totalSize ->
                    val progress = (currentSize * 100 / totalSize).toInt()
                    // postValue is used because it may be called from any thread, whereas setValue
                    // must run on the main thread.
                    getViewModel().progress.postValue(progress)
                    getViewModel().downloading.postValue(true)
                }
                // 发起异步请求
                client.asyncGetObject(get, FileDownloadCallback(ossFileName,getViewModel()))
            }
        }

        // The initial load happens only when a user is present; otherwise the list stays empty
        // until a change flag fires.
        if (AhzyGlobalLiveData.oAhzyUserLiveData.value!=null){
            getViewModel().loadFiles(userId)
        }

    }



    /**
     * Koin's lazy delegate supplies the view model, and getViewModel resolves it on first use.
     */
    val viewModelLazy = viewModel<HomePageViewModel>()

    override fun getViewModel(): HomePageViewModel {
        return viewModelLazy.value
    }

    var userId = ""
    var parentPath = ""
    var filePath = ""
    var fileName = ""

    /**
     * Sets fileName, parentPath and filePath before starting the check, because the uploadAllowed
     * observer reads these fields when the check succeeds.
     */
    fun uploadFile(filePath:String){
        val file = File(filePath)
        fileName = file.name
        val list = ArrayList<UploadFileBean>()
        val size = FileSizeFormatter.bytesToKb(FileSizeFormatter.bytesToKb(file.length().toString()))
        parentPath = "$userId/"
        // UploadFileBean receives the user, the file name, the userId/ parent folder, the size,
        // and a type detected from the file name.
        list.add(UploadFileBean(userId,
            file.name, "$userId/",
            size, // 获取文件大小
            FileNameUtil.getFileType(file.name), "-1" // 获取文件类型
        )
        )
        this.filePath = filePath
        val model = getViewModel()
        // The space check runs through the view model's execute, and on success its result goes to
        // UploadSpaceResultHandler.
        model.execute {
            UploadCheckCoroutine(model, userId, parentPath, list, "", "", "").check()
        }.onSuccess {
            UploadSpaceResultHandler(model)(it)
        }
    }


    val nativeAdHelper = lazy {
        NativeAdHelper2(requireActivity())
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are read, so a cancelled picker starts no upload.
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                this.requestCode->{
                    // Only the first chosen Uri is used, and it is turned into a file path before
                    // upload.
                    val result = Matisse.obtainResult(data)
                    if (result.size>0){
                        val current = Uri.parse(result[0].toString())
                        uploadFile(FileNameUtil.getPathFromUri(requireActivity(), current).toString())
                    }
                }
                // Results for 10401 are read through FilePicker.getSelectedFiles; its first entry
                // is cast to String and uploaded.
                10401->{
                    FilePicker.getSelectedFiles().apply {
                        if (this.size>0){
                            uploadFile(this[0] as String)
                        }
                    }

                }
            }

        }
    }

    /**
     * Refreshes userId on every resume, so later loads and uploads use the current global user.
     */
    override fun onResume() {
        super.onResume()
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
    }
}
