/*
 * On a code-200 response, appends its items to mList and posts true to listLoaded; a null response
 * or any other code leaves both untouched.
 */
package com.fenvivik.clouddisktye.module.collect

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

fun CollectFileListViewModel.handleCollectResult(response: HttpOuterResult<List<HomeFileListBean>>?) {
    response?.let { httpResponse ->
        if (httpResponse.code == 200) {
            // A code-200 response must carry non-null data, since !! throws otherwise.
            val data = httpResponse.data!!
            mList.addAll(data)
            listLoaded.postValue(true)
        }
    }
}
