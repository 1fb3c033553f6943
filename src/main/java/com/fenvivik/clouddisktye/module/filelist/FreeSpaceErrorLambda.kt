/*
 * Error handler for the free-space request: it hides the view model's loading indicator and logs
 * the throwable's message, without rethrowing or posting any state.
 */
package com.fenvivik.clouddisktye.module.filelist

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class FreeSpaceErrorLambda(private val ctx: DiskFileListViewModel) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, t: Throwable) {
        val viewModel = ctx
        viewModel.hideLoading()
        AppLogger.error("getAccountFreeSpace error ==>>" + t.message)
    }
}
