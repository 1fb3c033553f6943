package com.fenvivik.clouddisktye.module.middle_page

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel
import logging.AppLogger
import messaging.ToastUtils

/**
 * The "my files" tab: the folders and files of the folder shown, and the state of its uploads,
 * downloads and file actions (each posted true when it happens).
 */
class MiddlePageViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    /** The folder shown: its sub-folders, then its files. */
    val files = ArrayList<HomeFileListBean>()
    val loadResult = MutableLiveData<Boolean>()

    /** The upload fits into the free space: its token and put may start. */
    val uploadAllowed = MutableLiveData<Boolean>()
    val uploadProgress = MutableLiveData<Int>()
    val uploading = MutableLiveData<Boolean>()

    /** The upload ended, put or failed. */
    val uploadDone = MutableLiveData<Boolean>()

    val isMakeFileDirLiveData = MutableLiveData<Boolean>()
    val removeLiveData = MutableLiveData<Boolean>()
    val renameSuccess = MutableLiveData<Boolean>()
    val renameResult = MutableLiveData<Boolean>()
    val collectDone = MutableLiveData<Boolean>()

    var tokenResponse: TokenResponse? = null
    val tokenReady = MutableLiveData<Boolean>()
    val downloadProgress = MutableLiveData<Int>()

    /** The download failed. */
    val downloadFailed = MutableLiveData<Boolean>()

    /** The top level: its folders, then the files that lie in no folder. */
    fun loadRootList(userId: String) {
        showLoading()
        files.clear()
        execute { FileListFetchCoroutine(this@MiddlePageViewModel, userId, "", "", "").invoke() }
            .onSuccess { FileListFlattenHandler(this).invoke(it) }
            .onError { FreeSpaceErrorHandler(this)(it) }
    }

    fun loadFolderList(folderId: String) {
        showLoading()
        execute { fetchFileList(folderId, "", "", "") }
            .onSuccess { FileListResultCollector(this)(it) }
            .onError { FreeSpaceErrorHandler(this)(it) }
    }

    /** Puts the file on top of the recently viewed list. */
    fun openFileDetail(userId: String, fileId: String) {
        execute { api.saveRecentScan(userId, fileId) }
            .onError { AppLogger.log("getAccountFreeSpace error ==>>" + it.message) }
    }

    /** Gets the token for the download of the selected file. */
    fun startFileAction() {
        execute { api.getOssToken() }.onSuccess {
            if (it.code == 200) {
                tokenResponse = it.data
                tokenReady.postValue(true)
            } else {
                downloadFailed.postValue(true)
                ToastUtils.show(context, "下载失败")
            }
        }.onError {
            downloadFailed.postValue(true)
            ToastUtils.show(context, "下载失败")
            AppLogger.log("get OSS token failed ==>>" + it.message)
        }
    }
}
