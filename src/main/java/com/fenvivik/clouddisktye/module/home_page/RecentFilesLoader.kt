/*
 * Copies at most five recent files from a response into the view model.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

class RecentFilesLoader(private val model: HomePageViewModel) {
    operator fun invoke(result: HttpOuterResult<List<HomeFileListBean>?>?) {
        // This runs before the code check, so loading is hidden even when the code is not 200.
        model.hideLoading()
        if (result != null && 200 == result.code) {
            model.fileList.clear()
            if (result.data != null) {
                val data = result.data!!
                // For example, eight items keep only indexes 0 to 4.
                if (data.size > 5) {
                    model.fileList.addAll(data.subList(0, 5))
                } else {
                    model.fileList.addAll(data)
                }
            }
            model.fileListLoaded.postValue(true)
        }
    }
}
