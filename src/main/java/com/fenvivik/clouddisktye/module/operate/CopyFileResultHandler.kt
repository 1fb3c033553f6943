/*
 * Builds a result callback that always hides loading, then posts true to success only for code
 * 200.
 */
package com.fenvivik.clouddisktye.module.operate

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

internal fun copyFileResultHandler(
    viewModel: MoveCopyFileViewModel
): (HttpOuterResult<*>?) -> Unit = { result ->
    viewModel.hideLoading()
    if (result?.code == 200) {
        viewModel.success.postValue(true)
    }
}
