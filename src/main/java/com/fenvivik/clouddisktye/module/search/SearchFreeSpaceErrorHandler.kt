package com.fenvivik.clouddisktye.module.search

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import text.MessageFormatter

/**
 * 获取剩余空间失败
 */
class SearchFreeSpaceErrorHandler(private val viewModel: SearchResultViewModel) : (suspend CoroutineScope.(Throwable) -> Unit) {
    /**
     * The view model reacts to the failure before the throwable's message is logged.
     */
    override suspend fun invoke(scope: CoroutineScope, throwable: Throwable) {
        viewModel.handleError()
        AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", throwable.message))
    }

}
