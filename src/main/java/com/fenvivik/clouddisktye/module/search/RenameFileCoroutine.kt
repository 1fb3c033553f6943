/*
 * Suspends on the view model's api.doRenameFile and returns its result. It passes the id, name,
 * user and sort arguments through with page "1" and size "10".
 */
package com.fenvivik.clouddisktye.module.search

suspend fun renameFile(
    model: SearchResultViewModel,
    fileId: String,
    folderName: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) = model.api.doRenameFile(
    fileId, folderName, userId,
    nameSort, timeSorts, sizeSort, "1", "10"
)
