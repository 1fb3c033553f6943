/*
 * Logs a throwable's message through AppLogger.error under a fixed prefix.
 */
package com.fenvivik.clouddisktye.module.search

import logging.AppLogger

fun handleFreeSpaceError(e: Throwable) {
    AppLogger.error("getAccountFreeSpace error ==>>${e.message}")
}
