/*
 * Logs a thrown error's message through AppLogger, prefixed with a getAccountFreeSpace marker.
 */
package com.fenvivik.clouddisktye.module.middle_page

import logging.AppLogger
import text.MessageFormatter

internal class AccountFreeSpaceErrorLambda {
    operator fun invoke(e: Throwable) {
        AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
    }
}
