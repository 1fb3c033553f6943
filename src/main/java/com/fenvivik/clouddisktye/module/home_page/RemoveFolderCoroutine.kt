package com.fenvivik.clouddisktye.module.home_page

/**
 * Suspends while the view model's api removes the folders, forwarding the sort values and
 * returning its response.
 */
suspend fun removeFolderCoroutine(
    model: HomePageViewModel,
    userId: String,
    folderIds: List<String>,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) = model.api.doRemoveFolder(userId, folderIds, nameSort, timeSorts, sizeSort, "1", "10")
