package com.fenvivik.clouddisktye.module.filelist

/**
 * Appends fixed "1" and "10"; unlike removeFiles, fileId comes first and userId third.
 */
suspend fun DiskFileListViewModel.renameFile(
    fileId: String,
    folderName: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) =
    api.doRenameFile(fileId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10")
