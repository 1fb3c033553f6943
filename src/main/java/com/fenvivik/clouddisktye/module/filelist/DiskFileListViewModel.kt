/*
 * Backs the file list screen and keeps its state: each loader shows loading, runs an api call
 * through execute, fills the shared fileList and sets LiveData flags for observers. loadFiles,
 * refreshSortedFiles and refreshRecentFiles turn a sort label into one sort argument and call a
 * loader. The paged loader keeps pageNum from one call to the next, while the recent-upload and
 * recent-scan loaders replace the whole list in one call. fetchOssToken stores a token in ossToken
 * and reports the outcome through tokenReadyState or downloadFailedState.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel
import logging.AppLogger
import messaging.ToastUtils

/**
 * 文件列表页面 ViewModel
 */
class DiskFileListViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    /**
     * The page counter starts at 1 and only loadFileList changes it.
     */
    var pageNum = 1
    val pageSize = 10
    val fileList = arrayListOf<HomeFileListBean>()
    val listLoadedState = MutableLiveData<Boolean>()
    val statusEmpty = MutableLiveData<Boolean>()
    val statusHasMore = MutableLiveData<Boolean>()
    val statusError = MutableLiveData<Boolean>()

    // 下载失败
    val downloadFailedState = MutableLiveData<Boolean>()

    val downloadProgressState = MutableLiveData<Boolean>()

    val downloadPercentState = MutableLiveData<Int>()

    /** A rename succeeded: the page reloads. */
    val renameSuccessState = MutableLiveData<Boolean>()

    /** A file went into the favourites. */
    val collectSuccessState = MutableLiveData<Boolean>()

    /** A delete succeeded: the page reloads. */
    val deleteSuccessState = MutableLiveData<Boolean>()

    /** 加载文件列表 */
    fun loadFileList(userId: String, type: String?, isRefresh: Boolean, name: String? = "", timeSort: String? = "", sizeSort: String? = "") {
        // The list is emptied before the request goes out, so after this call fileList holds only
        // the page it fetched.
        fileList.clear()
        // For example, with pageNum at 3 a refresh requests page 1 and a non-refresh requests page
        // 4; the counter moves before the request, whatever the result.
        if (isRefresh) this.pageNum = 1 else this.pageNum += 1
        showLoading()
        // Page number and page size go to the api as strings, so the second page is sent as "2"
        // with size "10".
        execute { api.getFileListByType(type, userId, name, timeSort, sizeSort, pageNum.toString(), pageSize.toString()) }
            .onSuccess { result ->
                // Posted, so the page reads fileList once this page is in it.
                listLoadedState.postValue(true)
                // 是否加载成功
                val isResultSuccess = (result?.data?.content != null)

                /*
                * 加载成功且有内容,刷新且无更多
                * 加载成功且有内容,刷新且有更多,非刷新且无更多
                * 加载成功且有内容,非刷新且有更多,非刷新且无更多
                * 无内容
                * 异常
                * 加载完成
                * */
                // 加载成功且有内容
                if (isResultSuccess && result!!.data!!.content!!.isNotEmpty()) {
                    // A page shorter than pageSize counts as the last one: 7 items give
                    // statusHasMore false, while exactly 10 items give true.
                    if (result.data!!.content!!.size < pageSize) {
                        // 刷新且无更多
                        if (isRefresh) {
                            statusHasMore.value = false
                        } else {
                            // 非刷新且无更多
                            statusHasMore.value = false
                        }
                    } else {
                        if (isRefresh || pageNum == 1) {
                            // 刷新且有更多
                            statusHasMore.value = true
                        } else {
                            // 非刷新且有更多
                            statusHasMore.value = true
                        }
                    }
                    // The items are added only after statusHasMore is set, and only when the page
                    // is non-empty.
                    fileList.addAll(result.data!!.content!!)
                } else if (isResultSuccess && result!!.data!!.content!!.isNullOrEmpty()) {
                    // 空
                    if (fileList.isEmpty()) statusEmpty.value = true
                } else {
                    // 错误
                    statusError.value = true
                }
            }.onError {
                // On failure the load is marked as not completed and statusError is raised, while
                // fileList stays as the clear at the start left it.
                listLoadedState.value = false
                statusError.value = true
            }
    }

    /**
     * Only the matching sort argument is set: name for the A-Z and Z-A labels, timeSort for 更新 and
     * 更早, sizeSort for 最大 and 最小; any other label loads with all three left empty.
     */
    fun loadFiles(userId: String, fileType: String, screenType: String, isRefresh: Boolean) {
        when (screenType) {
            "A-Z" -> loadFileList(userId, fileType, isRefresh, name = "asc")
            "Z-A" -> loadFileList(userId, fileType, isRefresh, name = "desc")
            "更新" -> loadFileList(userId, fileType, isRefresh, timeSort = "asc")
            "更早" -> loadFileList(userId, fileType, isRefresh, timeSort = "desc")
            "最大" -> loadFileList(userId, fileType, isRefresh, sizeSort = "asc")
            "最小" -> loadFileList(userId, fileType, isRefresh, sizeSort = "desc")
            else -> loadFileList(userId, fileType, isRefresh)
        }
    }

    /**
     * No paging here: the whole list comes in one call and replaces fileList.
     */
    fun loadRecentUploadFileList(userId: String, nameSort: String = "", timeSorts: String = "", sizeSort: String = "") {
        showLoading()
        execute { api.getRecentUploadList(userId, nameSort, timeSorts, sizeSort) }.onSuccess { result ->
            if (result?.data != null) {
                // Unlike the paged loader, this sets statusEmpty both ways, to true for an empty
                // list and to false otherwise.
                statusEmpty.value = result.data!!.isEmpty()
                fileList.clear()
                fileList.addAll(result.data!!)
            }
            // This is posted even when data is null, and in that case fileList keeps its earlier
            // contents.
            listLoadedState.postValue(true)
        }.onError {
            listLoadedState.value = false
            statusError.value = true
        }
    }

    fun recordRecentScan(userId: String, fileId: String) {
        // Success is ignored; only a failure is logged.
        execute { api.saveRecentScan(userId, fileId) }
            .onError {
                AppLogger.log("getAccountFreeSpace error ==>>${it.message}")
            }
    }

    /** 加载最近上传文件列表 */
    fun refreshSortedFiles(userId: String, screenType: String) {
        // Each branch passes all three sort arguments explicitly, with at most one of them
        // non-empty.
        when (screenType) {
            "A-Z" -> loadRecentUploadFileList(userId, nameSort = "asc", timeSorts = "", sizeSort = "")
            "Z-A" -> loadRecentUploadFileList(userId, nameSort = "desc", timeSorts = "", sizeSort = "")
            "更新" -> loadRecentUploadFileList(userId, nameSort = "", timeSorts = "asc", sizeSort = "")
            "更早" -> loadRecentUploadFileList(userId, nameSort = "", timeSorts = "desc", sizeSort = "")
            "最大" -> loadRecentUploadFileList(userId, nameSort = "", timeSorts = "", sizeSort = "asc")
            "最小" -> loadRecentUploadFileList(userId, nameSort = "", timeSorts = "", sizeSort = "desc")
            else -> loadRecentUploadFileList(userId, nameSort = "", timeSorts = "", sizeSort = "")
        }
    }

    /**
     * Same flow as loadRecentUploadFileList, but against the recent-scan list.
     */
    fun loadRecentScanFileList(userId: String, nameSort: String = "", timeSorts: String = "", sizeSort: String = "") {
        showLoading()
        execute { api.getRecentScanList(userId, nameSort, timeSorts, sizeSort) }.onSuccess { result ->
            if (result?.data != null) {
                statusEmpty.value = result.data!!.isEmpty()
                fileList.clear()
                fileList.addAll(result.data!!)
            }
            listLoadedState.postValue(true)
        }.onError {
            listLoadedState.value = false
            statusError.value = true
        }
    }

    /** 加载最近浏览文件列表 */
    fun refreshRecentFiles(userId: String, screenType: String) {
        // Named arguments set one sort field and the defaults leave the other two empty.
        when (screenType) {
            "A-Z" -> loadRecentScanFileList(userId, nameSort = "asc")
            "Z-A" -> loadRecentScanFileList(userId, nameSort = "desc")
            "更新" -> loadRecentScanFileList(userId, timeSorts = "asc")
            "更早" -> loadRecentScanFileList(userId, timeSorts = "desc")
            "最大" -> loadRecentScanFileList(userId, sizeSort = "asc")
            "最小" -> loadRecentScanFileList(userId, sizeSort = "desc")
            else -> loadRecentScanFileList(userId)
        }
    }

    /**
     * Holds the data of the last token response with code 200, and keeps its old value when a
     * later fetch fails.
     */
    var ossToken: TokenResponse? = null
    val tokenReadyState = MutableLiveData<Boolean>()

    fun fetchOssToken() {
        execute { api.getOssToken() }.onSuccess {
            // A null response or any code other than 200 is handled like a call error: it sets the
            // failure flag and shows the failure toast.
            if (it != null && it.code == 200) {
                ossToken = it.data
                tokenReadyState.postValue(true)
            } else {
                downloadFailedState.postValue(true)
                ToastUtils.showToast(context, "下载失败")
            }
        }.onError {
            downloadFailedState.postValue(true)
            ToastUtils.showToast(context, "下载失败")
            AppLogger.log("get OSS token failed ==>>${it.message}")
        }
    }



}
