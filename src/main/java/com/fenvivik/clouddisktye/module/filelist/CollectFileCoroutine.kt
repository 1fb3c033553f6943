/*
 * Suspend function object whose invoke ignores its scope and returns the view model api's
 * doCollectFile result for the stored file and user ids.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class CollectFileCoroutine(
    private val mViewModel: DiskFileListViewModel,
    private val fileId: String,
    private val userId: String
) : suspend (CoroutineScope) -> HttpOuterResult<Int?> {
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<Int?> {
        return mViewModel.api.doCollectFile(fileId, userId)
    }
}
