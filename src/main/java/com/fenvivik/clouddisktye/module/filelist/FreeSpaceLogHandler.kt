package com.fenvivik.clouddisktye.module.filelist

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class FreeSpaceLogHandler : suspend (CoroutineScope, Throwable) -> Unit {

    /**
     * Logs only; unlike FreeSpaceErrorHandler, the view model is not told of the failure.
     */
    override suspend operator fun invoke(scope: CoroutineScope, throwable: Throwable) {
        AppLogger.error("getAccountFreeSpace error ==>>" + throwable.message)
    }
}
