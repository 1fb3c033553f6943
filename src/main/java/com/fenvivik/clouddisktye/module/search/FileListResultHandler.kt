/*
 * Handles a file list response. Loading is hidden first. Only on code 200 is the returned content
 * appended to the view model's results, followed by true posted to listLoadedState.
 */
package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.bean.FileListRes
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

class FileListResultHandler(private val viewModel: SearchResultViewModel) : (HttpOuterResult<FileListRes>?) -> Unit {
    override fun invoke(result: HttpOuterResult<FileListRes>?) {
        viewModel.hideLoading()
        result?.let {
            if (it.code == 200) {
                (it.data!! as FileListRes).content?.let { it1 -> viewModel.results.addAll(it1) }
                viewModel.listLoadedState.postValue(true)
            }
        }
    }
}
