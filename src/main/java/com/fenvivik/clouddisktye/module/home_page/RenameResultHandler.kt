package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

/**
 * Posts true to filesChanged on code 200. Otherwise, including a null result, shows the server
 * message or a rename-failed fallback.
 */
fun renameResultHandler(model: HomePageViewModel, result: HttpOuterResult<String>?) {
    if (result?.code == 200) {
        model.filesChanged.postValue(true)
    } else {
        ToastUtils.show(model.context, result?.msg ?: "重命名失败")
    }
}
