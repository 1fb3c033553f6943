package com.fenvivik.clouddisktye.module.filelist

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

// Error callback of the file list request
class AccountFreeSpaceErrorCoroutine(val viewModel: DiskFileListViewModel) :
    suspend (CoroutineScope, Throwable) -> Unit {
    /**
     * Loading is hidden on failure too. The file list and listLoadedState are left as they were, so
     * observers are not notified.
     */
    override suspend fun invoke(scope: CoroutineScope, it: Throwable) {
        viewModel.hideLoading()
        AppLogger.log("getAccountFreeSpace error ==>>" + it.message)
    }
}
