package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger
import util.MessageFormatter

suspend fun FreeSpaceErrorLogger3(throwable: Throwable) {
    // Only the message is logged, without the stack trace, so nested causes are lost.
    AppLogger.instance.error(MessageFormatter.format("getAccountFreeSpace error ==>>", throwable.message))
}
