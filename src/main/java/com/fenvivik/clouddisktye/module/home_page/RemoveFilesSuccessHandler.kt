/*
 * Posts true to filesRemoved only when the code is 200; a null result or any other code posts
 * nothing.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

fun HomePageViewModel.onRemoveFilesSuccess(result: HttpOuterResult<*>?) {
    if (result?.code == 200) {
        filesRemoved.postValue(true)
    }
}
