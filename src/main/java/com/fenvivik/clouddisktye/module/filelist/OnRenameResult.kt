/*
 * Hides loading first on every outcome, then posts rename success for code 200, else toasts msg or
 * a fallback.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

fun DiskFileListViewModel.onRenameResult(result: HttpOuterResult<*>?) {
    hideLoading()
    if (result?.code == 200) {
        renameSuccessState.postValue(true)
    } else {
        ToastUtils.show(context, result?.msg ?: "重命名失败")
    }
}
