package com.fenvivik.clouddisktye.module.middle_page

import logging.AppLogger

internal class FreeSpaceErrorHandler(private val model: MiddlePageViewModel) {
    suspend operator fun invoke(throwable: Throwable) {
        // Loading is dismissed first. The failure is only logged, never shown.
        model.hideLoading()
        AppLogger.log("getAccountFreeSpace error ==>>" + throwable.message)
    }
}
