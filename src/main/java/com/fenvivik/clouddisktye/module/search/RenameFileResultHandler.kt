/*
 * Code 200 posts true to renameSuccessState. Any other code, or a null response, shows a toast
 * with the server's msg, or a fixed failure text when msg is null.
 */
package com.fenvivik.clouddisktye.module.search

import messaging.ToastUtils

fun com.fenvivik.clouddisktye.module.search.SearchResultViewModel.handleRenameFileResult(
    data: com.fenvivik.clouddisktye.data.net.HttpOuterResult<*>?
) {
    if (data?.code == 200) {
        renameSuccessState.postValue(true)
    } else {
        ToastUtils.show(
            getApplication(),
            data?.msg ?: "重命名失败")
    }
}
