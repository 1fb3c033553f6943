/*
 * Fetches a folder's file list by passing the folder id and three sort strings unchanged to the
 * view model's api.
 */
package com.fenvivik.clouddisktye.module.middle_page

suspend fun MiddlePageViewModel.fetchFileList(
    folderId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) = api.getCurrentFileList(
    folderId,
    nameSort,
    timeSorts,
    sizeSort
)
