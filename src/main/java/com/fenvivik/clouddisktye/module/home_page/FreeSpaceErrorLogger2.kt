package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger

/**
 * Only the throwable's message is logged. A null message appears as "null".
 */
fun freeSpaceErrorLogger2(th: Throwable) {
    AppLogger.log("getAccountFreeSpace error ==>>" + th.message)
}
