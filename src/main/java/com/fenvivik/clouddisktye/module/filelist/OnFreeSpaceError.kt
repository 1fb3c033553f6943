/*
 * Hides the loading indicator, then logs the failure's message.
 */
package com.fenvivik.clouddisktye.module.filelist

import logging.AppLogger

fun DiskFileListViewModel.onFreeSpaceError(error: Throwable) {
    hideLoading()
    AppLogger.log("getAccountFreeSpace error ==>>${error.message}")
}
