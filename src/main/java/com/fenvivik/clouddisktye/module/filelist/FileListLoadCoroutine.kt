package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

// Success callback of the file list request
class FileListLoadCoroutine(val viewModel: DiskFileListViewModel) :
    suspend (CoroutineScope, HttpOuterResult<List<HomeFileListBean>?>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, it: HttpOuterResult<List<HomeFileListBean>?>?) {
        viewModel.hideLoading()
        // The current list is kept unchanged and listLoadedState is not posted on a null result or
        // any code other than 200.
        if (it != null && it.code == 200) {
            // Clearing before the null check means a 200 response with null data leaves an empty
            // list.
            viewModel.fileList.clear()
            if (it.data != null) {
                viewModel.fileList.addAll(it.data!!)
            }
            viewModel.listLoadedState.postValue(true)
        }
    }
}
