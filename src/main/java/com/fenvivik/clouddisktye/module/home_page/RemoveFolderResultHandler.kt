package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

/**
 * Posts true to filesRemoved only on code 200; null results and other codes do nothing.
 */
fun removeFolderResultHandler(model: HomePageViewModel, result: HttpOuterResult<String>?) {
    if (result?.code == 200) {
        model.filesRemoved.postValue(true)
    }
}
