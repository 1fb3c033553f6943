/*
 * Logs a failed free-space query, appending the throwable's message to a fixed prefix.
 */
package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger
import text.MessageFormatter

class FreeSpaceErrorLogger {
    operator fun invoke(e: Throwable) {
        AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
    }
}
