/*
 * Error path for the account free space request: it hides loading and logs the throwable's
 * message, showing nothing to the user.
 */
package com.fenvivik.clouddisktye.module.search

import logging.AppLogger

class FreeSpaceErrorHandler2(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.hideLoading()
        AppLogger.error("getAccountFreeSpace error ==>>" + e.message)
    }
}
