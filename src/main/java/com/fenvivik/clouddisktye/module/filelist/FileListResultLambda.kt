/*
 * Hides loading first, then only on code 200 replaces fileList and posts listLoadedState true; any
 * other or null result changes nothing else.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

suspend fun DiskFileListViewModel.onFileListResult(result: HttpOuterResult<List<HomeFileListBean>>?) {
    hideLoading()
    if (result?.code == 200) {
        fileList.clear()
        // Null data still leaves fileList cleared.
        result.data?.let { fileList.addAll(it) }
        listLoadedState.postValue(true)
    }
}
