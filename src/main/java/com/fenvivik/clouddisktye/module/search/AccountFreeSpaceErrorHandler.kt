/*
 * Logs the message of a failed account free-space request.
 */
package com.fenvivik.clouddisktye.module.search

import logging.AppLogger

internal fun accountFreeSpaceErrorHandler(it: Throwable) {
    AppLogger.log("getAccountFreeSpace error ==>>${it.message}")
}
