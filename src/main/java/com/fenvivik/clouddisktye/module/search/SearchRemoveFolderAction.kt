package com.fenvivik.clouddisktye.module.search

/**
 * Moves result folders, with what they hold, into the recycle bin.
 */
class SearchRemoveFolderAction(
    private val viewModel: SearchResultViewModel,
    private val userId: String,
    private val folderIds: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend operator fun invoke() = viewModel.api.doRemoveFolder(userId, folderIds, nameSort, timeSorts, sizeSort, "1", "10")
}
