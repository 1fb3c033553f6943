/*
 * Turns a collect-file response into feedback: code 200 posts success, and any other response,
 * including null, shows a toast.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

class CollectResultHandler(private val model: HomePageViewModel) {
    operator fun invoke(result: HttpOuterResult<Int?>?) {
        if (result != null && 200 == result.code) {
            model.collectSuccess.postValue(true)
        } else {
            // Used when the result is null or has no message of its own.
            var msg = "收藏失败"
            if (result != null) {
                msg = result.msg ?: msg
            }
            ToastUtils.showToast(model.context, msg)
        }
    }
}
