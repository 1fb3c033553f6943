/*
 * Handles a rename response: only code 200 posts true to renameResult. A null result or any other
 * code shows the server message, or a fallback text when that message is null.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

internal class RenameResultLambda(
    private val model: MiddlePageViewModel
) {
    operator fun invoke(result: HttpOuterResult<Any?>?) {
            if (result?.code == 200) {
                model.renameResult.postValue(true)
            } else {
                ToastUtils.showToast(model.context, result?.msg ?: "重命名失败")
            }
    }
}
