/*
 * Logs a failed free-space lookup's message, not the throwable itself.
 */
package com.fenvivik.clouddisktye.module.filelist

import logging.AppLogger

fun logAccountSpaceError(e: Throwable) {
    AppLogger.error("getAccountFreeSpace error ==>>${e.message}")
}
