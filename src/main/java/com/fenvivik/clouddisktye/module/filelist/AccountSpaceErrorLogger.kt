package com.fenvivik.clouddisktye.module.filelist

import logging.AppLogger

fun AccountSpaceErrorLogger(e: Throwable) {
    // Same output as AccountSpaceErrorHandler: message only, no stack trace, not rethrown.
    AppLogger.error("getAccountFreeSpace error ==>>${e.message}")
}
