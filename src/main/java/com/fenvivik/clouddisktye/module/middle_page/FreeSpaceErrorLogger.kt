package com.fenvivik.clouddisktye.module.middle_page

import logging.AppLogger
import text.MessageFormatter

/**
 * 记录存储空间查询失败的错误日志。
 */
class FreeSpaceErrorLogger {
    /**
     * Only logs the failure. Unlike FreeSpaceErrorHandler, it does not hide loading.
     */
    suspend operator fun invoke(throwable: Throwable) {
        AppLogger.error(MessageFormatter.concat("getAccountFreeSpace error ==>>", throwable.message))
    }
}
