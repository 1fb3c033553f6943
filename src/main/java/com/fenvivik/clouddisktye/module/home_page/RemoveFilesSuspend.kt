/*
 * Passes the id list unchanged to api with the same fixed "1" and "10" trailing arguments.
 */
package com.fenvivik.clouddisktye.module.home_page

suspend fun HomePageViewModel.removeFilesSuspend(
    userId: String,
    fileId: List<String>,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) = api.doRemoveFile(userId, fileId, nameSort, timeSorts, sizeSort, "1", "10")
