package com.fenvivik.clouddisktye.module.collect

/**
 * Moves the files into the recycle bin; the sort values go along unchanged.
 */
class DeleteFilesRequest(
    private val viewModel: CollectFileListViewModel,
    private val userId: String,
    private val fileIds: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend operator fun invoke() =
        viewModel.api.doRemoveFile(userId, fileIds, nameSort, timeSorts, sizeSort, "1", "10")
}
