/*
 * Builds an error callback that hides the loading indicator and logs the failure's message.
 */
package com.fenvivik.clouddisktye.module.operate

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

internal fun copyFolderErrorHandler(
    viewModel: MoveCopyFileViewModel,
): (Throwable) -> Unit = { error ->
    viewModel.hideLoading()
    AppLogger.error("getAccountFreeSpace error ==>>" + error.message)
}
