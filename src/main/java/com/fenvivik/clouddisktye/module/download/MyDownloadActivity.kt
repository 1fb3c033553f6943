/*
 * Lists the files that MyDownloadViewModel loads, but only after both storage permissions are
 * granted; when they are missing, it asks through a dialog first. fileList is one list shared with
 * the adapter: the loadFinished observer refills it from downloadedFiles, refreshes the adapter,
 * switches between the list and the empty layout, and then ends the loading state. Tapping a row
 * opens the file in another app through a FileProvider content URI, with a MIME type looked up in
 * FileNameUtil.mimeTable.
 */
package com.fenvivik.clouddisktye.module.download

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvivik.clouddisktye.data.bean.LocalDownloadFileBean
import com.fenvivik.clouddisktye.databinding.ActivityDownloafListBinding
import com.fenvivik.clouddisktye.module.base.MYBaseActivity
import com.fenvivik.clouddisktye.util.FileNameUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionCallback
import permission.PermissionRequest

class MyDownloadActivity : MYBaseActivity<ActivityDownloafListBinding, MyDownloadViewModel>() {
    private var fileList: ArrayList<LocalDownloadFileBean>? = null
    private var adapter: LocalDownloadFileAdapter? = null
    private val downloadViewModel: MyDownloadViewModel by viewModel()
    override fun getViewModel(): MyDownloadViewModel {
        return downloadViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Gives the layout this activity so its click binding can call onBack.
        binding.page = this
        // Only true values act, and finishLoading runs after the copy so hideLoading follows the
        // refresh.
        getViewModel().loadFinished.observe(this) {
            if (it){
                // The list is cleared and refilled in place because the adapter holds this same
                // list object; assigning a new list would leave the adapter on the old one.
                fileList?.clear()
                fileList?.addAll(getViewModel().downloadedFiles)
                adapter?.notifyDataSetChanged()
                // With zero files the list is hidden and llNoneData is shown; otherwise it is the
                // reverse.
                binding.recyclerView.visibility=
                    if (getViewModel().downloadedFiles.size > 0) View.VISIBLE else View.GONE
                binding.llNoneData.visibility =
                    if (getViewModel().downloadedFiles.size > 0) View.GONE else View.VISIBLE
                getViewModel().finishLoading()
            }
        }

        fileList = arrayListOf()
        adapter =  LocalDownloadFileAdapter(this, fileList!!)
        adapter?.onItemClickListener = onItemClick@{
            val context = this
            val fileName = it.filePath
            val file = File(it.filePath)
            // A path that no longer exists is ignored without any message.
            if (file.exists()){
                var type = ""
                val map = FileNameUtil.mimeTable
                // The first row whose first element occurs anywhere in the full path supplies the
                // type from its second element, so table order decides overlapping matches; with
                // no match, the intent carries an empty type.
                for (m in map){
                    if (fileName.contains(m[0])){
                        type = m[1]
                        break
                    }
                }
                // The authority must match a FileProvider declared in the manifest, and
                // getUriForFile throws if the file lies outside its configured paths; the read
                // flag lets the receiving app open the URI.
                val intent = Intent(Intent.ACTION_VIEW)
                // 设置intent的data和Type属性。
                val uri = FileProvider.getUriForFile(
                    context.applicationContext,
                    "com.fenvivik.clouddisktye.fileProvider",
                    file
                )
                intent.setDataAndType(uri, type)
                // 临时添加读取权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // startActivity throws ActivityNotFoundException when no installed app handles
                // this data and type.
                context.startActivity(intent)
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
// 检查一个或多个权限是否已被授予。
        val permissionCheck =
            PermissionRequest.hasPermissions(this,*storagePermissions)
        // When both permissions are already granted, loading starts and the return skips the
        // dialog.
        if (permissionCheck) {
            runAfterAd {}
            val model = getViewModel()
            // postValue is needed here because setValue may only be called on the main thread.
            model.scope.launch(Dispatchers.IO) {
                model.loadFinished.postValue(true)
            }
            getViewModel().startLoading()
            return
        }
        AlertDialog.Builder(this)
            .setMessage("为了保障我的下载功能正常使用需申请储存权限,是否立即允许?")
            .setNegativeButton("取消") { dialog, which ->
                ToastUtils.show(
                    this,
                    "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能"
                )
            }
            .setPositiveButton("立即允许") { dialog, which ->
                PermissionRequest(this).apply {
                    permission(*storagePermissions)
                    request(object : PermissionCallback{
                        override fun onPermissionGranted(
                            permissionList: ArrayList<String>,
                            allGranted: Boolean
                        ) {
                            // Loading starts only when every requested permission is granted; a
                            // partial grant just shows a toast.
                            if (allGranted){
                                runAfterAd {}
                                val model = getViewModel()
                                model.scope.launch(Dispatchers.IO) {
                                    model.loadFinished.postValue(true)
                                }
                                getViewModel().startLoading()
                            }else{
                                ToastUtils.show(this@MyDownloadActivity,
                                    "未获得权限,无法使用该权限"
                                )
                            }
                        }

                        override fun onPermissionDenied(
                            permissionList: ArrayList<String>,
                            alwaysDenied: Boolean
                        ) {
                            ToastUtils.show(this@MyDownloadActivity,
                                "未获得权限,无法使用该权限"
                            )
                        }
                    })
                }
            }
            .show()
    }

    fun onBack(view:View){
        onBackPressed()
    }

    override fun showTopBar(): Boolean {
        return false
    }

    override fun onBackPressed() {
        finish()
    }

    companion object{
        const val requestCode = 0
    }
    /**
     * Both permissions are checked and requested together, so loading needs both of them granted.
     */
    private val storagePermissions = arrayOf(//需要权限
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
}
