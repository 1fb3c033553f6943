package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger
import text.MessageFormatter

suspend fun FreeSpaceErrorLogger3(throwable: Throwable) {
    // Only the message is logged, without the stack trace, so nested causes are lost.
    AppLogger.error(MessageFormatter.concat("getAccountFreeSpace error ==>>", throwable.message))
}
