/*
 * Allows uploading only when both the outer result code and the inner result code are 200.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.bean.UploadFileRes
import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

class UploadSpaceResultHandler(private val model: HomePageViewModel) {
    operator fun invoke(result: HttpOuterResult<UploadFileRes?>?) {
        if (result != null && 200 == result.code) {
            val data = result.data
            // Outer success alone is not enough; a null or non-200 inner result is still reported
            // as too little space.
            if (data != null && 200 == data.code) {
                model.uploadAllowed.postValue(true)
            } else {
                ToastUtils.showToast(model.context, "空间不足")
            }
        } else {
            ToastUtils.showToast(model.context, "空间不足")
        }
    }
}
