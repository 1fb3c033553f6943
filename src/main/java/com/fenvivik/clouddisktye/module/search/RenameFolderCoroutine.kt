/*
 * Suspends on the view model's api.doRenameFolder and returns its result. It passes the folder id,
 * name, user and sort arguments through with page "1" and size "10".
 */
package com.fenvivik.clouddisktye.module.search

suspend fun renameFolder(
    model: SearchResultViewModel,
    folderId: String,
    folderName: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) = model.api.doRenameFolder(
    folderId, folderName, userId,
    nameSort, timeSorts, sizeSort, "1", "10"
)
