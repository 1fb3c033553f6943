package com.fenvivik.clouddisktye.module.filelist

import logging.AppLogger

private suspend fun AccountSpaceErrorLogger(e: Throwable) {
    // Same output as AccountSpaceErrorHandler: message only, no stack trace, not rethrown.
    AppLogger.error("getAccountFreeSpace error ==>>${e.message}")
}
