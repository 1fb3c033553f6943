/*
 * Turns a rename response into UI state: code 200 posts true to renameSuccess, and anything else
 * shows a toast.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope
import messaging.ToastUtils

class RenameResultHandler(
    private val viewModel: MiddlePageViewModel
) {

    operator fun invoke(result: HttpOuterResult<*>?) {
        if (result?.code == 200) {
            viewModel.renameSuccess.postValue(true)
        } else {
            // A null result, or one whose msg is null, shows the fixed fallback text.
            ToastUtils.show(
                viewModel.context, result?.msg ?: "重命名失败"
            )
        }
    }
}
