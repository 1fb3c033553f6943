/*
 * Forwards a file-removal request for the given ids to the view model's api, adding fixed "1" and
 * "10" as the final arguments.
 */
package com.fenvivik.clouddisktye.module.middle_page

suspend fun removeFilesAction(viewModel: MiddlePageViewModel, userId: String?,
                              fileId: List<String>,
                              nameSort: String?,
                              timeSorts: String?,
                              sizeSort: String?) =
    viewModel.api.doRemoveFile(userId, fileId, nameSort, timeSorts, sizeSort, "1", "10")
