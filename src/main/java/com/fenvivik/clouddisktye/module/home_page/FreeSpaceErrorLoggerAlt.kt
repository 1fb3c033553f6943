package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger
import text.MessageFormatter

class FreeSpaceErrorLoggerAlt {
    operator fun invoke(e: Throwable) {
        // Logs only. Unlike SpaceQueryFailureHandler, it does not hide loading.
        AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
    }
}
