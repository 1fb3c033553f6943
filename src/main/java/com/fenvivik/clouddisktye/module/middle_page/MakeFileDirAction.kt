/*
 * Forwards a create-folder request to the view model's api, adding fixed "1" and "10" as the final
 * arguments.
 */
package com.fenvivik.clouddisktye.module.middle_page

suspend fun doMakeFileDirAction(
    viewModel: MiddlePageViewModel,
    folderName: String?,
    parentFolderId: String?,
    userId: String?,
    nameSort: String?,
    timeSorts: String?,
    sizeSort: String?
) = viewModel.api.doMakeFileDir(
    folderName,
    parentFolderId,
    userId,
    nameSort,
    timeSorts,
    sizeSort,
    "1", "10"
)
