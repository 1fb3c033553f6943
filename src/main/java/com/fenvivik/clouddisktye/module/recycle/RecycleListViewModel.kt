/*
 * Holds the recycle bin's list state and calls the API to load, delete and restore entries, each
 * through execute with success and error handlers. loadRecycleList merges files and then folders
 * into one list and posts listLoaded. restoreItems reloads that list after success, while
 * deleteItems only posts actionDone. selectedFiles is filled from outside by scanning files.
 */
package com.fenvivik.clouddisktye.module.recycle

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.fenvivik.clouddisktye.data.bean.DeleteManyFilesReq
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.HuiFuFileReq
import com.fenvivik.clouddisktye.data.net.MyApi
import logging.AppLogger
import messaging.ToastUtils

class RecycleListViewModel(val app: Application, private val api: MyApi) :
    BaseViewModel(app) {
    /**
     * Files and folders merged into one list and rebuilt in place on each successful load; folders
     * are told apart by contentType "-1".
     */
    val files: ArrayList<HomeFileListBean> = ArrayList()
    /**
     * Holds the same objects as files, not copies, so flag changes on either side are shared.
     */
    val selectedFiles: ArrayList<HomeFileListBean> = ArrayList()

    //加载完毕
    val listLoaded: MutableLiveData<Boolean> = MutableLiveData()

    //状态改变
    val selectModeEntered: MutableLiveData<Boolean> = MutableLiveData()

    //选择状态改变
    val selectionChanged: MutableLiveData<Boolean> = MutableLiveData()

    // 删除状态改变
    val actionDone = MutableLiveData<Boolean>()

    val restoreDone = MutableLiveData<Boolean>()

    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    val selectModeExited: MutableLiveData<Boolean> = MutableLiveData()

    fun loadRecycleList(userId: String) {
        val task = execute { api.getRecycleList(userId, "", "", "") }
        // A null result or any code other than 200 leaves files untouched and posts nothing, so a
        // failed reload never empties the list.
        task.onSuccess { result ->
            if (result?.code == 200) {
                files.clear()
                // data is asserted non-null once the code is 200; a null data throws here.
                val fileList = result.data!!.files
                // Null or empty lists and null entries are skipped; files [a, null, b] plus
                // folders [c] yield the order a, b, c.
                if (!fileList.isNullOrEmpty()) {
                    for (i in fileList) {
                        if (i != null) {
                            val bean = HomeFileListBean()
                            bean.id = i.id
                            bean.name = i.name
                            bean.sizeMb = i.sizeMb
                            bean.contentType = i.contentType
                            bean.createTime = i.createTime
                            files.add(bean)
                        }
                    }
                }
                val folderList = result.data!!.folders
                if (!folderList.isNullOrEmpty()) {
                    for (i in folderList) {
                        if (i != null) {
                            val bean = HomeFileListBean()
                            bean.id = i.id
                            bean.name = i.name
                            // Folders copy no sizeMb, so that field keeps the bean's default.
                            bean.contentType = "-1" //文件夹用-1标识
                            bean.isFolder = i.isFolder
                            bean.createTime = i.createTime

                            files.add(bean)
                        }
                    }
                }
                // Posted after every 200 response, even when both lists were empty and files ends
                // up empty.
                listLoaded.postValue(true)
            }
        }
        // Failures are only logged; no LiveData is posted and files keeps its previous content.
        task.onError { error ->
            AppLogger.log(
                "getAccountFreeSpace error ==>>" + error.message
            )
        }
    }

    /**
     * 删除两个列表里选中的文件
     */

    fun deleteItems(
        userId: String,
        fileIds: List<String>,
        folderIds: List<String>
    ) {
        // userId travels in the request's token field along with both id lists; the single-item
        // callers leave one list empty.
        val task = execute {
            DeleteManyFilesReq().apply {
                this.token = userId
                this.fileIds = fileIds
                this.folderIds = folderIds
            }.let { api.deleteMultiFile(it) }
        }
        // Success posts actionDone without reloading files and without inspecting the response
        // body.
        task.onSuccess { actionDone.postValue(true) }
        task.onError { error ->
            AppLogger.log("deleteItems error ==>>" + error.message)
            // Errors are logged and shown as a toast through the application context; nothing is
            // posted.
            ToastUtils.show(app, "删除失败")
        }
    }

    /**
     * 恢复两个列表里选中的文件
     */
    fun restoreItems(
        userId: String,
        fileIds: List<String>,
        folderIds: List<String>,
        nameSort: String = "",
        timeSorts: String = "",
        sizeSort: String = ""
    ) {
        // folderId, behavior and serverId are always sent as empty strings.
        val task = execute {
            val req = HuiFuFileReq().apply {
                this.token = userId
                this.fileIds = fileIds
                this.folderIds = folderIds
                this.folderId = ""
                this.behavior = ""
                this.serverId = ""
            }
            api.restoreFile(req)
        }
        task.onSuccess {  //恢复成功后重新加载一次回收站列表
            loadRecycleList(userId)
        }
        task.onError { error ->
            AppLogger.log("restoreItems error ==>>" + error.message)
            ToastUtils.show(app, "恢复失败")
        }
    }
}
