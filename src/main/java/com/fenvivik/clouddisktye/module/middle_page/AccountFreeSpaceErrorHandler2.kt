package com.fenvivik.clouddisktye.module.middle_page

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class AccountFreeSpaceErrorHandler2 : suspend (CoroutineScope, Throwable) -> Unit {
    /**
     * Failures are only logged; nothing is shown to the user or rethrown.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope, e: Throwable) {
        AppLogger.log("getAccountFreeSpace error ==>>" + e.message)
    }
}
