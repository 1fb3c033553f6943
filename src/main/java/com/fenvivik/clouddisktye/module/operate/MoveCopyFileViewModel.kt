package com.fenvivik.clouddisktye.module.operate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel
import logging.AppLogger

/**
 * Move/copy: the folders of the folder shown (the places a file can go), and what became of the
 * operation (each posted true when it happens).
 */
class MoveCopyFileViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    val folders = ArrayList<HomeFileListBean>()
    val foldersLoaded = MutableLiveData<Boolean>()

    /** A file was copied, or a file or folder moved. */
    val success = MutableLiveData<Boolean>()

    /** A folder was copied. */
    val error = MutableLiveData<Boolean>()

    /** A folder was made here: the list reloads. */
    val empty = MutableLiveData<Boolean>()

    /** The folders of folderId ("0" the top level). */
    fun loadFolders(userId: String, folderId: String, nameSort: String, timeSorts: String, sizeSort: String) {
        showLoading()
        execute {
            if (folderId == "0") {
                api.getMyFileList(userId, nameSort, timeSorts, sizeSort).data?.filter { it.isFolder == "1" }
            } else {
                api.getCurrentFileList(folderId, nameSort, timeSorts, sizeSort).data?.children
            }
        }.onSuccess {
            folders.clear()
            it?.let { list -> folders.addAll(list) }
            foldersLoaded.postValue(true)
        }.onError {
            AppLogger.error("getCurrentFileList error ==>>" + it.message)
        }
    }

}
