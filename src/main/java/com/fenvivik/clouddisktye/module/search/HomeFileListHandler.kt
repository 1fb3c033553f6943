/*
 * Handles a home file list response. Loading is always hidden first. On code 200, results is
 * replaced by the bean's children followed by its appNetFiles, skipping either one that is null,
 * and then listLoadedState is posted true. A null result or any other code leaves results
 * untouched.
 */
package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

class HomeFileListHandler(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(result: HttpOuterResult<*>?) {
        viewModel.hideLoading()
        result?.let {
            if (it.code == 200) {
                viewModel.results.clear()
                (it.data!!  as HomeFileListBean).children?.let { it1 -> viewModel.results.addAll(it1) }
                (it.data!!  as HomeFileListBean).appNetFiles.let { it1 ->
                    if (it1 != null) {
                        viewModel.results.addAll(it1)
                    }
                }
                viewModel.listLoadedState.postValue(true)
            }
        }
    }
}
