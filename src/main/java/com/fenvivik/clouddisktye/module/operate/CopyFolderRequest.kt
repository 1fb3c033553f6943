/*
 * Builds, without running, a suspend block that asks the view model's api to copy the source
 * folder into the result folder, passing sorts through.
 */
package com.fenvivik.clouddisktye.module.operate

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

internal fun copyFolderRequest(
    viewModel: MoveCopyFileViewModel,
    sourceFolderId: String,
    resultFolderId: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String,
): suspend CoroutineScope.() -> HttpOuterResult<*> = {
    viewModel.api.doCopyFolder(
        sourceFolderId,
        resultFolderId,
        userId,
        nameSort,
        timeSorts,
        sizeSort,
        "1",
        "10"
    )
}
