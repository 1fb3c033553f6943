package com.fenvivik.clouddisktye.module.middle_page

import logging.AppLogger

class AccountFreeSpaceErrorHandler2 : (Throwable) -> Unit {
    /**
     * Failures are only logged; nothing is shown to the user or rethrown.
     */
    override fun invoke(e: Throwable) {
        AppLogger.log("getAccountFreeSpace error ==>>" + e.message)
    }
}
