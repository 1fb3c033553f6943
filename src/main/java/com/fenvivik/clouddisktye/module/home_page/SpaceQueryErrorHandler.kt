/*
 * When the free-space query throws, this hides the loading state and logs the throwable's message.
 */
package com.fenvivik.clouddisktye.module.home_page

import logging.AppLogger
import text.MessageFormatter

class SpaceQueryErrorHandler(private val model: HomePageViewModel) {
    operator fun invoke(e: Throwable) {
        model.hideLoading()
        AppLogger.log(MessageFormatter.concat("getAccountFreeSpace error ==>>", e.message))
    }
}
