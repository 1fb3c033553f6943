/*
 * Reacts to a failed free-space request: the view model runs its error handling first, then the
 * throwable's message is logged with a fixed prefix.
 */
package com.fenvivik.clouddisktye.module.search

import logging.AppLogger
import text.MessageFormatter

/**
 * 获取剩余空间失败
 */
class SearchFreeSpaceErrorHandler(private val viewModel: SearchResultViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.handleError()
        AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", throwable.message))
    }

}
