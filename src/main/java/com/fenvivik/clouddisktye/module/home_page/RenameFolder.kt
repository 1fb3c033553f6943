/*
 * Forwards a folder rename and the three sort values to MyApi.doRenameFolder, always adding "1"
 * and "10" as the final two arguments.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.net.MyApi

suspend fun renameFolder(api: MyApi, folderId: String, folderName: String, userId: String, nameSort: String, timeSorts: String, sizeSort: String) =
    api.doRenameFolder(folderId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10")
