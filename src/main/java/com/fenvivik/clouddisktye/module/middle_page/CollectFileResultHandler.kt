/*
 * Turns a collect-file response into UI state: code 200 posts true to collectDone, and any other
 * outcome shows a toast instead.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

/**
 * 收藏请求结果处理器。
 */
class CollectFileResultHandler(private val model: MiddlePageViewModel) {
    operator fun invoke(result: HttpOuterResult<*>?) {
        if (result?.code == 200) {
            model.collectDone.postValue(true)
        } else {
            // A null result also lands here, and a missing msg falls back to the default failure
            // text.
            ToastUtils.show(model.context, result?.msg ?: "收藏失败")
        }
    }
}
