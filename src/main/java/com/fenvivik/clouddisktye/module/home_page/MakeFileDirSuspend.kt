/*
 * Forwards the folder request to api, appending the fixed trailing arguments "1" and "10", and
 * returns its result.
 */
package com.fenvivik.clouddisktye.module.home_page

suspend fun HomePageViewModel.makeFileDirSuspend(
    folderName: String,
    parentFolderId: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) = api.doMakeFileDir(folderName, parentFolderId, userId, nameSort, timeSorts, sizeSort, "1", "10")
