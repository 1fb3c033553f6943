/*
 * Handles an exception thrown while fetching the upload token by posting uploadFinished as true,
 * showing an upload-failed toast and logging the exception message.
 */
package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger
import messaging.ToastUtils

/**
 * 获取 OSS token 失败处理器。
 */
class OssTokenErrorHandler(
	private val viewModel: HomePageViewModel,
) {

	fun handle(e: Throwable) {
		viewModel.uploadFinished.postValue(true)
		ToastUtils.show(viewModel.context, "上传失败")
		AppLogger.log("get OSS token failed ==>>${e.message}")
	}
}
