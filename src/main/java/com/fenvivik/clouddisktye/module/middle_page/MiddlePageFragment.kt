/*
 * Drives the page from onViewReady, which wires the breadcrumb and file adapters and then observes
 * the view model's LiveData. Any change result triggers reload, which lists either the root or
 * currentFolderId. An upload runs through this chain: a picker result in onActivityResult,
 * uploadFile storing the path fields and asking the view model to check the space, uploadAllowed,
 * a token fetch, and OssUploader. A download starts with tokenReady, reads selectedFile from the
 * object store, and reports through downloadProgress and downloadFailed. The fields shared between
 * these steps are set before the asynchronous result that reads them.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.crypto.FilePicker
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.FileLevelBean
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.UploadFileBean
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding
import com.fenvivik.clouddisktye.databinding.FragmentMiddlePageBinding
import com.fenvivik.clouddisktye.module.base.MYBaseFragment
import com.fenvivik.clouddisktye.module.filelist.DiskFileLinearAdapter
import com.fenvivik.clouddisktye.util.FileNameUtil
import com.fenvivik.clouddisktye.util.FileSizeFormatter
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.bindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import kotlin.jvm.internal.Ref
import messaging.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The "my files" tab: the folders and files of the folder shown, a breadcrumb back up, and the
 * add sheet (upload an image, a video or a document, make a folder) and each file's more sheet
 * (collect, move, copy, rename, download, delete).
 */
class MiddlePageFragment : MYBaseFragment<FragmentMiddlePageBinding, MiddlePageViewModel>() {

    /**
     * Koin supplies this view model, scoped to the fragment.
     */
    private val vm by viewModel<MiddlePageViewModel>()

    override fun getViewModel(): MiddlePageViewModel = vm

    /**
     * This field is set from the signed-in user's id. With no user it holds the text "null",
     * because toString runs on the null id.
     */
    var userId = ""

    /** The sort label of the list ("" none). */
    var screenType = ""

    /** The folder shown; "0" the top level. */
    var currentFolderId = "0"
    /**
     * The breadcrumb adapter holds this same list, so any change to it needs an adapter notify.
     */
    var fileLevels: ArrayList<FileLevelBean>? = null

    /** The breadcrumb's adapter. */
    var adapter: FileLevelAdapter? = null
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    /**
     * The tokenReady observer reads this with !!, so it must be set before the token arrives.
     */
    var selectedFile: HomeFileListBean? = null
    /**
     * showProgress writes to these only while they are non-null.
     */
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null

    /** Camera and storage: adding files and downloading need them. */
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    /**
     * Both Matisse pickers share this code, so onActivityResult cannot tell an image pick from a
     * video pick.
     */
    private val requestCode = 19
    /**
     * This list backs the file adapter and is only refilled in place, so the adapter keeps the
     * same reference.
     */
    private val fileList = ArrayList<HomeFileListBean>()
    private var uploadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    private var downloadDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    /**
     * uploadFile sets these, and the uploadAllowed observer reads them later, so a second pick
     * before the upload starts overwrites them.
     */
    private var parentPath = ""
    private var fileName = ""
    private var filePath = ""

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        // The root entry takes currentFolderId, which is still "0" at this point.
        fileLevels = arrayListOf(FileLevelBean("我的文件", currentFolderId))
        adapter = FileLevelAdapter(requireContext(), fileLevels!!)
        adapter!!.onMoreClickListener = BreadcrumbClickLambda(this)
        binding.recyclerViewHorizontal.adapter = adapter
        binding.recyclerViewHorizontal.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val fileAdapter = DiskFileLinearAdapter(requireActivity(), fileList)
        fileAdapter.onItemClickListener = FileItemClickLambda(this)
        fileAdapter.onMoreClickListener = FileMoreDialogOpener(this)
        binding.recyclerView.adapter = fileAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.imgAdd.setOnClickListener {
            // Adding files requires a signed-in user.
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.show(this, "请先登录")
            } else {
                // The holder is created empty so that the configurer can reach the dialog built
                // from it; the element is filled on the next line.
                val dialogRef = Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>()
                dialogRef.element = com.rainy.dialog.a_2.b(AddFileDialogConfigurer(this, dialogRef))
                dialogRef.element.z(this)
            }
        }

        vm.loadResult.observe(viewLifecycleOwner) {
            // Only true refreshes the list; false leaves it as it is.
            if (it) {
                fileList.clear()
                fileList.addAll(vm.files)
                fileAdapter.notifyDataSetChanged()
                // The empty-state view shows exactly when the loaded folder has no entries.
                binding.llNoneData.visibility = if (fileList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // A folder made, files removed or renamed, an upload ended: the folder is read again.
        for (changed in listOf(vm.isMakeFileDirLiveData, vm.removeLiveData, vm.renameSuccess, vm.renameResult)) {
            // Any true result reads the current folder again, and false is ignored.
            changed.observe(viewLifecycleOwner) { if (it) reload() }
        }
        vm.uploadDone.observe(viewLifecycleOwner) {
            if (it) {
                uploadDialog?.dismiss()
                reload()
            }
        }
        vm.collectDone.observe(viewLifecycleOwner) {
            if (it) ToastUtils.show(this, "收藏成功")
        }
        // The upload fits: the token, then the put with its progress dialog.
        vm.uploadAllowed.observe(viewLifecycleOwner) {
            if (it) {
                uploadDialog = bindDialog(BindProgressDialogConfigurator(this))
                uploadDialog!!.showInFragment(this)
                // The context is taken now, while the fragment is attached, rather than inside the
                // asynchronous success callback.
                val context = requireContext()
                // On success, the token goes to OssUploader together with the paths that
                // uploadFile stored; a failure goes to OssTokenErrorHandler.
                vm.execute { OssTokenFetcher(vm)() }
                    .onSuccess { result -> OssUploader(context, parentPath, fileName, filePath, vm)(result) }
                    .onError { error -> OssTokenErrorHandler(vm)(error) }
            }
        }
        vm.uploading.observe(viewLifecycleOwner) {
            // This uses the latest posted uploadProgress, or 0 if none has been posted yet.
            if (it) showProgress(vm.uploadProgress.value ?: 0)
        }
        // The token for the selected file's download: get it into Download/AhzyDisk.
        vm.tokenReady.observe(viewLifecycleOwner) {
            if (it) {
                // Both !! throw if the token or the selected file is missing when this fires.
                val token = vm.tokenResponse!!
                val file = selectedFile!!
                val client = OSSClient(requireContext().applicationContext, " https://oss-cn-hangzhou.aliyuncs.com",
                    OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken))
                // The object key is filePath followed directly by name, so filePath "12/" and name
                // "a.png" give "12/a.png".
                val request = GetObjectRequest("example-bucket", file.filePath + file.name)
                // The totalSize check avoids dividing by zero when the size is unknown; 512 of
                // 2048 bytes posts 25. postValue lets the listener post from any thread.
                request.setProgressListener { _, currentSize, totalSize ->
                    if (totalSize > 0) vm.downloadProgress.postValue((currentSize * 100 / totalSize).toInt())
                }
                // name!! throws if the file has no name.
                client.asyncGetObject(request, FileDownloadCallback(file.name!!, vm))
            }
        }
        vm.downloadProgress.observe(viewLifecycleOwner) {
            // Only exactly 100 closes the dialog.
            showProgress(it)
            if (it == 100) downloadDialog?.dismiss()
        }
        vm.downloadFailed.observe(viewLifecycleOwner) {
            if (it) downloadDialog?.dismiss()
        }
        // Without a signed-in user, nothing is loaded at start.
        if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) {
            reload()
        }
    }

    private fun showProgress(percent: Int) {
        progressText?.text = "$percent%"
        progressBar?.progress = percent
    }

    /** Reads the folder shown again. */
    fun reload() {
        // The root is listed by user, and any other folder by its id.
        if (currentFolderId == "0") vm.loadRootList(userId) else vm.loadFolderList(currentFolderId)
    }

    /** Shows the download progress dialog. */
    fun prepareFileAction() {
        // downloadDialog is the dialog that the downloadProgress and downloadFailed observers
        // dismiss.
        downloadDialog = bindDialog(CreateFolderDialogConfigurer(this))
        downloadDialog!!.showInFragment(this)
    }

    /** The video picker, once the permissions are there. */
    fun openVideoPicker() {
        // The picker is started from the activity, so its result reaches onActivityResult here
        // through HomeTabActivity's forward to the page shown.
        Matisse.from(requireActivity())
            .choose(MimeType.ofVideo(), false)
            .countable(true)
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .forResult(requestCode)
    }

    /** The image picker, once the permissions are there. */
    fun openImagePicker() {
        // The image picker is limited to one image and shares requestCode with the video picker.
        Matisse.from(requireActivity())
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .forResult(requestCode)
    }

    /** Checks that the file fits into the free space; uploadAllowed then starts its upload into the folder shown. */
    private fun uploadFile(path: String) {
        val file = File(path)
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        fileName = file.name
        filePath = path
        // The upload path is always the user id plus a slash, whatever folder is shown; the folder
        // goes into the bean as currentFolderId.
        parentPath = "$userId/"
        val size = FileSizeFormatter.bytesToKb(FileSizeFormatter.bytesToKb(file.length().toString()))
        // The list holds exactly one bean, for this file.
        val list = listOf(UploadFileBean(userId, file.name, parentPath, size, FileNameUtil.getFileType(file.name), currentFolderId))
        // The three sort arguments are empty; a successful result goes to UploadResultHandler.
        vm.execute { UploadCheckCoroutine(vm, userId, parentPath, list, "", "", "").invoke() }
            .onSuccess { UploadResultHandler(vm).invoke(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick ends here, and neither picker is handled.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Only the first selected uri is used, and a uri with no resolvable path is dropped.
            this.requestCode -> Matisse.obtainResult(data).firstOrNull()?.let { uri: Uri ->
                FileNameUtil.getPathFromUri(requireActivity(), uri)?.let { uploadFile(it) }
            }
            // Only the first path from FilePicker is uploaded, and an empty selection does
            // nothing.
            FilePicker.REQUEST_CODE -> FilePicker.getSelectedFiles().firstOrNull()?.let { uploadFile(it) }
        }
    }
}
