/*
 * Request block that forwards the user id and the name, time and size sort arguments unchanged and
 * in that order to the view model's api.getRecentScanList.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class RecentScanLambda(
    private val viewModel: DiskFileListViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> HttpOuterResult<List<HomeFileListBean>>? {
    override suspend fun invoke(scope: CoroutineScope): HttpOuterResult<List<HomeFileListBean>>? {
        // Returns the api result as is, so a null result reaches the caller.
        return viewModel.api.getRecentScanList(userId, nameSort, timeSorts, sizeSort)
    }
}
