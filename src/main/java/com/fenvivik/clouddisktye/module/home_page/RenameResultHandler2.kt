package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

/**
 * Only code 200 counts as success. A null result or any other code shows a toast instead.
 */
fun RenameResultHandler2(homePageViewModel: HomePageViewModel, httpOuterResult: HttpOuterResult<*>?) {
    if (httpOuterResult?.code == 200) {
        homePageViewModel.loadSuccess.postValue(true)
    } else {
        // The server message is shown when present; otherwise a fixed fallback text.
        ToastUtils.show(homePageViewModel.context, httpOuterResult?.msg?:"重命名失败")
    }
}
