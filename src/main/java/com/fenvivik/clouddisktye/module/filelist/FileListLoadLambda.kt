/*
 * Handles a file-list response. It always hides the view model's loading state, and only for code
 * 200 does it append the content records to fileList and post true to listLoadedState.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.bean.FileListRes
import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class FileListLoadLambda(val ctx: DiskFileListViewModel) : suspend (CoroutineScope, HttpOuterResult<FileListRes>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<FileListRes>?) {
        val viewModel = ctx
        viewModel.hideLoading()
        // A null result or any other code leaves the list unchanged and posts nothing; a 200 with
        // null data throws on the !! below.
        if (result != null && result.code == 200) {
            val records = result.data!!.content
            if (records != null) {
                viewModel.fileList.addAll(records)
            }
            viewModel.listLoadedState.postValue(true)
        }
    }
}
