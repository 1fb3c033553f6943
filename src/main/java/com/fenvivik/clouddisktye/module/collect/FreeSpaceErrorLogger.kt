/*
 * Logs a failed task's message through AppLogger.error with a fixed prefix.
 */
package com.fenvivik.clouddisktye.module.collect

import logging.AppLogger

class FreeSpaceErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLogger.error("getAccountFreeSpace error ==>>" + error.message)
    }
}
