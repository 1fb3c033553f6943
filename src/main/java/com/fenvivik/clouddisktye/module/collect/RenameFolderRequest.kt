/*
 * Holds the arguments of one folder rename and, when invoked, forwards them to the view model's
 * api.
 */
package com.fenvivik.clouddisktye.module.collect

/**
 * Renames a folder.
 */
class RenameFolderRequest(
    private val viewModel: CollectFileListViewModel,
    private val folderId: String,
    private val name: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * The argument order matches doRenameFile: id, name, user, then the three sorts.
     */
    suspend operator fun invoke() =
        viewModel.api.doRenameFolder(folderId, name, userId, nameSort, timeSorts, sizeSort, "1", "10")
}
