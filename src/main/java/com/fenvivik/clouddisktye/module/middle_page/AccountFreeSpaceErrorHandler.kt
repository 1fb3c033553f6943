/*
 * Logs a failure from the account free-space request as a fixed prefix joined with the exception's
 * message; nothing is rethrown.
 */
package com.fenvivik.clouddisktye.module.middle_page

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import text.MessageFormatter

class AccountFreeSpaceErrorHandler {

    operator fun invoke(e: Throwable) {
        AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
    }
}
