package com.fenvivik.clouddisktye.module.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel
import logging.AppLogger
import messaging.ToastUtils

/**
 * Holds search paging state. Each fetch clears the results list, and the sort choice maps to at
 * most one of three order parameters.
 */
class SearchResultViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    // OSS token obtained by fetchOssToken()
    var tokenResponse: TokenResponse? = null

    // Current page index, incremented on each load-more request
    var pageIndex: Int = 1
    // Number of items per page
    val pageSize: Int = 10

    val results = arrayListOf<HomeFileListBean>()

    val listLoadedState = MutableLiveData<Boolean>()
    val deleteSuccessState = MutableLiveData<Boolean>()
    val renameSuccessState = MutableLiveData<Boolean>()
    val collectSuccessState = MutableLiveData<Boolean>()
    // Set when the OSS token request fails
    val downloadFailedState = MutableLiveData<Boolean>()
    val downloadProgressState = MutableLiveData<Boolean>()
    val downloadPercentState = MutableLiveData<Int>()
    // Set when the OSS token was obtained
    val tokenReadyState = MutableLiveData<Boolean>()
    // A folder's listing picked from the breadcrumb
    val rvListData = MutableLiveData<List<HomeFileListBean>?>()

    fun handleError() {
        hideLoading()
    }

    // Builds and dispatches the search request.
    // refresh=true resets pageIndex; false increments it.
    fun fetchSearchPage(fileName: String, userId: String, refresh: Boolean, nameOrder: String = "", timeOrder: String = "", sizeOrder: String = "") {
        // Runs on refresh and on load-more alike, so the list never carries rows from an earlier
        // call.
        results.clear()
        // Increments before the request, so a first non-refresh call asks for page 2.
        if (refresh) pageIndex = 1 else pageIndex++

        showLoading()
        val task = execute { SearchFileListRequest(this@SearchResultViewModel, fileName, userId, nameOrder, timeOrder, sizeOrder)() }
        task.onSuccess(FileListResultHandler(this))
        task.onError(SearchFreeSpaceErrorHandler(this))
    }

    fun recordRecentScan(userId: String, fileId: String) {
        val task = execute { api.saveRecentScan(userId, fileId) }
        // Success is ignored and errors are only logged, so a failed record never reaches the UI.
        task.onSuccess { }
        task.onError {
            AppLogger.log("getAccountFreeSpace error ==>>${it.message}")
        }
    }

    // Translates a human-readable sort option into API param and delegates search
    fun searchWithSort(fileName: String, userId: String, screenType: String, refresh: Boolean) {
        var nameOrder = ""
        var timeOrder = ""
        var sizeOrder = ""
        // There is no else branch, so an unknown screenType leaves all three orders empty.
        when (screenType) {
            "最小" -> { sizeOrder = "desc" }
            "最大" -> { sizeOrder = "asc" }
            "更新" -> { timeOrder = "asc" }
            "更早" -> { timeOrder = "desc" }
            "A-Z" -> { nameOrder = "asc" }
            "Z-A" -> { nameOrder = "desc" }
        }
        fetchSearchPage(fileName, userId, refresh, nameOrder, timeOrder, sizeOrder)
    }

    // Requests an OSS token; on success signals that the download can start
    fun fetchOssToken() {
        val task = execute { api.getOssToken() }
        task.onSuccess {
            // A null response or any code other than 200 counts as a failure, just like onError.
            if (it != null && it.code == 200) {
                // A null data field gives a null token. A non-null value of another type throws
                // ClassCastException.
                tokenResponse = it.data as TokenResponse?
                tokenReadyState.postValue(true)
            } else {
                // Both failure paths post the same state, so observers cannot tell them apart.
                downloadFailedState.postValue(true)
                ToastUtils.show(context, "下载失败")
            }
        }
        task.onError {
            downloadFailedState.postValue(true)
            ToastUtils.show(context, "下载失败")
            AppLogger.log("get OSS token failed ==>>${it.message}")
        }
    }

}
