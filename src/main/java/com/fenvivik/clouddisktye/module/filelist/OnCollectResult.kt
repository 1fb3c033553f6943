/*
 * Code 200 posts collect success; any other or null result toasts its msg or a fixed fallback.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

fun DiskFileListViewModel.onCollectResult(result: HttpOuterResult<*>?) {
    if (result?.code == 200) {
        collectSuccessState.postValue(true)
    } else {
        ToastUtils.show(context, result?.msg ?: "收藏失败")
    }
}
