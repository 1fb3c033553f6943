/*
 * Wraps one call to the view model's API that fetches a folder's file list, passing three sort
 * settings.
 */
package com.fenvivik.clouddisktye.module.search

class CurrentFileListRequest(
    private val viewModel: SearchResultViewModel,
    private val folderId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend operator fun invoke() = viewModel.api.getCurrentFileList(folderId, nameSort, timeSorts, sizeSort)
}
