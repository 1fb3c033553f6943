/*
 * Handles an exception thrown while fetching the OSS token: marks the upload finished through
 * uploadDone, shows an upload-failure toast and logs the exception message.
 */
package com.fenvivik.clouddisktye.module.middle_page

import logging.AppLogger
import text.MessageFormatter
import messaging.ToastUtils

/**
 * 获取 OSS 凭证失败的处理器：标记上传结束、提示上传失败，并记录错误日志。
 */
class OssTokenErrorHandler(private val model: MiddlePageViewModel) {
    operator fun invoke(throwable: Throwable) {
        model.uploadDone.postValue(true)
        ToastUtils.show(model.context, "上传失败")
        AppLogger.error(MessageFormatter.concat("get OSS token failed ==>>", throwable.message))
    }
}
