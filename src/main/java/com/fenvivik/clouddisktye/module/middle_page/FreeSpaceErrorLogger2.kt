package com.fenvivik.clouddisktye.module.middle_page

import text.MessageFormatter
import logging.AppLogger

/**
 * Uses the same message text as doAccountSpaceErrorLogger, so log lines from the two cannot be
 * told apart.
 */
fun doFreeSpaceErrorLogger(e: Throwable) {
    AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
}
