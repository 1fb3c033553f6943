/*
 * Holds the arguments of one file rename and, when invoked, forwards them to the view model's api.
 */
package com.fenvivik.clouddisktye.module.collect

/**
 * Renames a file; the new name carries its suffix.
 */
class RenameFileRequest(
    private val viewModel: CollectFileListViewModel,
    private val fileId: String,
    private val name: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * Each call repeats the api call with the same captured arguments, and the sort values pass
     * through untouched.
     */
    suspend operator fun invoke() =
        viewModel.api.doRenameFile(fileId, name, userId, nameSort, timeSorts, sizeSort, "1", "10")
}
