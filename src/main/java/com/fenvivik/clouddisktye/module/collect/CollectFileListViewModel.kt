package com.fenvivik.clouddisktye.module.collect

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel
import logging.AppLogger
import messaging.ToastUtils

/**
 * The favourites: the list, the results of rename and delete (requestSuccess), and the object
 * store's token and progress for a download.
 */
class CollectFileListViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    val mList = arrayListOf<HomeFileListBean>()
    val listLoaded = MutableLiveData<Boolean>()
    val requestSuccess = MutableLiveData<Boolean>()

    var tokenResponse: TokenResponse? = null
    val tokenReady = MutableLiveData<Boolean>()
    val downloadFailed = MutableLiveData<Boolean>()
    val downloadProgress = MutableLiveData<Int>()
    val downloadFinished = MutableLiveData<Boolean>()
    val downloading = MutableLiveData<Boolean>()

    /** Loads the user's favourites with at most one of the three sorts set. */
    fun loadCollectFiles(userId: String, nameSort: String, timeSorts: String, sizeSort: String) {
        val task = execute { fetchCollectFileList(userId, nameSort, timeSorts, sizeSort) }
        task.onSuccess {
            mList.clear()
            handleCollectResult(it)
        }
        task.onError { logAccountSpaceError(it) }
    }

    /** Asks for the object store's token; tokenReady tells the page to download. */
    fun startDownload() {
        val task = execute { api.getOssToken() }
        task.onSuccess {
            if (it.code == 200) {
                tokenResponse = it.data
                tokenReady.postValue(true)
            } else {
                downloadFailed.postValue(true)
                ToastUtils.show(context, "下载失败")
            }
        }
        task.onError {
            downloadFailed.postValue(true)
            ToastUtils.show(context, "下载失败")
            AppLogger.log("get OSS token failed ==>>${it.message}")
        }
    }
}
