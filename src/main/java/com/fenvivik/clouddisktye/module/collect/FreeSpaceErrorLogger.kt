package com.fenvivik.clouddisktye.module.collect

import logging.AppLogger

class FreeSpaceErrorLogger {

    /**
     * Only logs the message; the error is neither rethrown nor shown.
     */
    suspend operator fun invoke(error: Throwable) {
        AppLogger.logger.error("getAccountFreeSpace error ==>>" + error.message)
    }
}
