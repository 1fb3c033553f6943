/*
 * Coroutine error handler for the free-space request: it hides the view model's loading state,
 * then logs the throwable's message.
 */
package com.fenvivik.clouddisktye.module.filelist

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class FreeSpaceErrorHandler(private val viewModel: DiskFileListViewModel) :
    suspend (CoroutineScope, Throwable) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope, throwable: Throwable) {
        viewModel.hideLoading()
        // A null message is appended as the text "null".
        AppLogger.error("getAccountFreeSpace error ==>>" + throwable.message)
    }
}
