package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

/**
 * Code 200 sets collectSuccessState. Otherwise it shows the server msg, or a default text if the result
 * or msg is null.
 */
internal fun SearchResultViewModel.collectResultHandler(it: HttpOuterResult<*>?) {
    if (it != null && it.code == 200) {
        collectSuccessState.postValue(true)
    } else {
        ToastUtils.showToast(context, it?.msg ?: "收藏失败")
    }
}
