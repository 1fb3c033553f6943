/*
 * Writes one error log line: a fixed prefix joined with the throwable's message.
 */
package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger
import text.MessageFormatter

fun handleAccountFreeSpaceError(e: Throwable) {
    AppLogger.error(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
}
