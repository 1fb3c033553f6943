/*
 * Logs a free-space failure with the same text as FreeSpaceErrorHandler but does not touch the
 * loading state.
 */
package com.fenvivik.clouddisktye.module.filelist

import logging.AppLogger

class FreeSpaceLogHandler : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        AppLogger.error("getAccountFreeSpace error ==>>" + throwable.message)
    }
}
