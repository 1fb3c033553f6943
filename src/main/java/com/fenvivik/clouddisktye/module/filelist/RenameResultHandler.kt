/*
 * Turns a rename result into UI feedback: code 200 posts true to renameSuccessState, and anything
 * else shows a toast.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

class RenameResultHandler(
    private val viewModel: DiskFileListViewModel
) : (HttpOuterResult<*>?) -> Unit {

    override operator fun invoke(renameFolderResult: HttpOuterResult<*>?) {

        // A null result or a non-200 code such as 500 shows msg, or the fallback text when msg is
        // null.
        if (renameFolderResult != null && renameFolderResult.code == 200) {
            viewModel.renameSuccessState.postValue(true)
        } else {
            ToastUtils.show(
                viewModel.context,
                renameFolderResult?.msg ?: "重命名失败"
            )
        }
    }
}
