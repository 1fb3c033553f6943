/*
 * Error-logs the same fixed prefix plus the throwable's message, with no rethrow or recovery
 * afterwards.
 */
package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger
import text.MessageFormatter

fun logAccountFreeSpaceError(e: Throwable) {
    AppLogger.error(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
}
