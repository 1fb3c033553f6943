/*
 * Logs a failed account free-space lookup by prefixing the throwable's message to a fixed tag.
 */
package com.fenvivik.clouddisktye.module.middle_page

import text.MessageFormatter
import logging.AppLogger

fun doAccountSpaceErrorLogger(e: Throwable) {
    AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
}
