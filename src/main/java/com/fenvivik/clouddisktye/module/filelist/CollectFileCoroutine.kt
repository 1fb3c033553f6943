package com.fenvivik.clouddisktye.module.filelist

import kotlinx.coroutines.CoroutineScope

class CollectFileCoroutine(
    private val mViewModel: DiskFileListViewModel,
    private val fileId: String,
    private val userId: String
) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope argument is unused; the doCollectFile result is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return mViewModel.api.doCollectFile(fileId, userId)
    }
}
