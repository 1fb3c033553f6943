/*
 * Error callback for the free-space request; the log line joins a fixed prefix with the
 * exception's message, which may be null.
 */
package com.fenvivik.clouddisktye.module.middle_page

import logging.AppLogger
import text.MessageFormatter

/**
 * 处理可用空间请求异常：隐藏加载状态并记录错误日志。
 */
class FreeSpaceErrorHandler(
    private val model: MiddlePageViewModel
) {
    operator fun invoke(e: Throwable) {
        model.hideLoading()
        AppLogger.error(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
    }
}
