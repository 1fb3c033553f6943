/*
 * Logs failures of BreadcrumbClickAction's folder-list request through AppLogger.error.
 */
package com.fenvivik.clouddisktye.module.search

import logging.AppLogger

fun logFreeSpaceError(e: Throwable) {
    AppLogger.error("getAccountFreeSpace error ==>>${e.message}")
}
