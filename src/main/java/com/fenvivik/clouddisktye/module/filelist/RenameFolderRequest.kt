/*
 * Wraps the rename call as a suspending block. Invoking it passes the stored folder id, new name,
 * user id and three sort values to viewModel.api.doRenameFolder and returns that result.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class RenameFolderRequest(
    private val viewModel: DiskFileListViewModel,
    private val folderId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> HttpOuterResult<*> {

    override suspend operator fun invoke(scope: CoroutineScope): HttpOuterResult<*> {
        // The last two arguments are always the fixed strings "1" and "10", and scope is not used.
        return viewModel.api.doRenameFolder(
            folderId,
            folderName,
            userId,
            nameSort,
            timeSorts,
            sizeSort,
            "1",
            "10"
        )
    }
}
