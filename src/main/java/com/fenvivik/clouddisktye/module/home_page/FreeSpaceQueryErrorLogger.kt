/*
 * Logs a failed free-space query; a null message appears as null.
 */
package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger

fun freeSpaceQueryErrorLogger(th: Throwable) {
    AppLogger.log("getAccountFreeSpace error ==>>" + th.message)
}
