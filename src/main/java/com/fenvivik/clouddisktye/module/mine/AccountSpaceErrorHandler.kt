package com.fenvivik.clouddisktye.module.mine

import logging.AppLogger

/**
 * Only logs the message; the space text keeps what it shows.
 */
class AccountSpaceErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLogger.log("getAccountFreeSpace error ==>>${e.message}")
    }
}
