/*
 * Turns a file-list response into MiddlePageViewModel.files by appending entries and unwrapping
 * entries that have neither id nor name into their appNetFiles, then signals loadResult.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.text.TextUtils
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

internal class FileListFlattenHandler(private val model: MiddlePageViewModel) {
    fun invoke(result: HttpOuterResult<List<HomeFileListBean>>?) {
        model.hideLoading()
        // Failed or null results leave files untouched and post nothing, but loading is hidden
        // either way.
        if (result != null && result.code == 200) {
            val list = result.data!!
            // Existing files are kept, so for [A with an id, B empty with appNetFiles [c, d]] the
            // list grows by A, c, d.
            for (homeFileListBean in list) {
                if (!TextUtils.isEmpty(homeFileListBean.id) || !TextUtils.isEmpty(homeFileListBean.name)) {
                    model.files.add(homeFileListBean)
                } else {
                    // An entry without id and name only wraps its appNetFiles, which are added in its place
                    val appNetFiles = homeFileListBean.appNetFiles
                    if (appNetFiles != null && appNetFiles.isNotEmpty()) {
                        model.files.addAll(appNetFiles)
                    }
                }
            }
            model.loadResult.postValue(true)
        }
    }
}
