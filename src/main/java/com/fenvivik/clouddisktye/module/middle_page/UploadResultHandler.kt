/*
 * Acts on an upload-check response: uploadAllowed is posted true only when both the HTTP result
 * and its UploadFileRes report code 200; otherwise a toast is shown.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.bean.UploadFileRes
import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

internal class UploadResultHandler(private val model: MiddlePageViewModel) {
    fun invoke(result: HttpOuterResult<UploadFileRes>?) {
        if (result != null && result.code == 200) {
            val uploadFileRes = result.data
            if (uploadFileRes != null && uploadFileRes.code == 200) {
                model.uploadAllowed.postValue(true)
            } else {
                val uploadFileRes2 = result.data
                // The fallback text means insufficient space and is used when the inner response
                // has no message.
                val message: String = uploadFileRes2?.message ?: "空间不足"
                ToastUtils.showToast(model.context, message)
            }
        } else {
            ToastUtils.showToast(
                model.context,
                result?.msg ?: "空间不足"
            )
        }
    }
}
