/*
 * Replaces MiddlePageViewModel.files with a folder response's children followed by its
 * appNetFiles, hides loading, and posts true to loadResult on success.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

internal class FileListResultCollector(private val model: MiddlePageViewModel) {
    operator fun invoke(result: HttpOuterResult<HomeFileListBean>?) {
        model.hideLoading()
        if (result != null && result.code == 200) {
            // Clearing happens only on success, so a failed or null result keeps the previous
            // list.
            model.files.clear()
            // Null data alongside code 200 throws here.
            val homeFileListBean = result.data!!
            val children = homeFileListBean.children
            if (children != null) {
                model.files.addAll(children)
            }
            val homeFileListBean2 = result.data!!
            val appNetFiles = homeFileListBean2.appNetFiles
            if (appNetFiles != null) {
                model.files.addAll(appNetFiles)
            }
            model.loadResult.postValue(true)
        }
    }
}
