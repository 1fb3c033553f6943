/*
 * Logs a failed free-space lookup as an error, appending the throwable's message.
 */
package com.fenvivik.clouddisktye.module.collect

import text.MessageFormatter
import logging.AppLogger

fun CollectFileListViewModel.logAccountSpaceError(e: Throwable) {
    AppLogger.error(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
}
