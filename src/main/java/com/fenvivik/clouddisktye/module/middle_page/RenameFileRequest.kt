/*
 * Issues the rename call through the view model's api, forwarding the file id, the new name, the
 * user id and three sort values, with fixed "1" and "10" appended.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class RenameFileRequest(
    private val viewModel: MiddlePageViewModel,
    private val fileId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {

    /**
     * Must be called from a coroutine; it returns the api result unchanged, possibly null, and
     * RenameResultHandler treats null as failure.
     */
    suspend operator fun invoke(scope: CoroutineScope): HttpOuterResult<*>? {
        return viewModel.api.doRenameFile(
            fileId,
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
