package com.fenvivik.clouddisktye.module.home_page

/**
 * Suspends while the view model's api renames the file, forwarding the sort values and returning
 * its response.
 */
suspend fun renameFileCoroutine(
    model: HomePageViewModel,
    fileId: String,
    folderName: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) = model.api.doRenameFile(fileId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10")
