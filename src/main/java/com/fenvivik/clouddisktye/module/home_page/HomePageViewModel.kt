/*
 * Holds the home page's state and drives its network calls through the inherited execute,
 * onSuccess and onError chain. Each load call shows loading, requests a list for the given user id
 * and sort strings, and hands the result or error to a separate handler object built around this
 * view model. Results reach the page through fileList and the LiveData flags. fetchOssToken either
 * stores the token and posts tokenReady, or posts downloadFailed and shows a toast.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel
import logging.AppLogger
import messaging.ToastUtils

class HomePageViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {


    val fileList = ArrayList<HomeFileListBean>()
    /**
     * Set by fetchOssToken on a code-200 response and null until the first one.
     */
    var tokenResponse: TokenResponse? = null
    val fileListLoaded = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val filesChanged = MutableLiveData<Boolean>()
    val filesRemoved = MutableLiveData<Boolean>()
    val collectSuccess = MutableLiveData<Boolean>()
    val uploadFinished = MutableLiveData<Boolean>()
    val uploadAllowed = MutableLiveData<Boolean>()
    val uploadPercent = MutableLiveData<Int>()
    val uploadProgressed = MutableLiveData<Boolean>()
    val downloadFailed = MutableLiveData<Boolean>() // 下载失败
    val downloading = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    val tokenReady = MutableLiveData<Boolean>() // token是否就绪

    /**
     * The sort strings default to empty and are passed to the API unchanged.
     */
    fun  loadFiles(userId: String, nameSort: String = "", timeSorts: String = "", sizeSort: String = "") {
        showLoading()
        execute {
            api.getHomeFileList(
                userId,
                nameSort,
                timeSorts,
                sizeSort
            )
        }.onSuccess {
            // At most the five latest; the page shows them once fileListLoaded is posted.
            RecentListUpdater(this).update(it)
        }.onError {
            SpaceQueryErrorHandler(this)(it)
        }
    }

    fun loadFolderFiles(userId: String, nameSort: String = "", timeSorts: String = "", sizeSort: String = "") {
        showLoading()
        execute {
            api.getFolderFileList(
                userId,
                nameSort,
                timeSorts,
                sizeSort
            )
        }.onSuccess {
            RecentFilesLoader(this)(it)
        }.onError {
            SpaceQueryFailureHandler(this)(it)
        }
    }

    /**
     * Unlike the load calls, this shows no loading indicator; a non-200 response and a thrown
     * error both post downloadFailed and show the same toast.
     */
    fun fetchOssToken() {
        execute {
            api.getOssToken()
        }.onSuccess {
            if (it?.code == 200) {
                // Assigned before tokenReady is posted, so an observer reacting to tokenReady can
                // read the token.
                tokenResponse = it.data as TokenResponse?
                tokenReady.postValue(true)
            } else {
                downloadFailed.postValue(true)
                ToastUtils.show(context, "下载失败")
            }
        }.onError {
            downloadFailed.postValue(true)
            ToastUtils.show(context, "下载失败")
            AppLogger.log("get OSS token failed ==>>${it.message}")
        }
    }
}
