/*
 * A 200 response posts true to renameSuccessState. Anything else, including null, toasts the
 * server's msg or a fixed failure text.
 */
package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

fun SearchResultViewModel.handleRenameFolderResult(data: HttpOuterResult<*>?) {
    if (data?.code == 200) {
        renameSuccessState.postValue(true)
    } else {
        ToastUtils.show(getApplication(), data?.msg ?: "重命名失败")
    }
}
