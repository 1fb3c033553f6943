/*
 * Logs an error as the same fixed prefix joined with the exception's message, without rethrowing
 * it.
 */
package com.fenvivik.clouddisktye.module.middle_page

import logging.AppLogger
import text.MessageFormatter

class AccountSpaceErrorHandler {

    operator fun invoke(e: Throwable) {
        AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
    }
}
