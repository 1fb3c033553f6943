/*
 * Forwards a removal to api.doRemoveFile, always appending the fixed arguments "1" and "10".
 */
package com.fenvivik.clouddisktye.module.filelist

suspend fun DiskFileListViewModel.removeFiles(userId: String, fileId: List<String>, nameSort: String, timeSorts: String, sizeSort: String) =
    api.doRemoveFile(userId, fileId, nameSort, timeSorts, sizeSort, "1", "10")
