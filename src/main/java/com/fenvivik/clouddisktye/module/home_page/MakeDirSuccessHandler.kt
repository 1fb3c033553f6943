/*
 * Posts true to refreshing only when the code is 200; a null result or any other code posts
 * nothing.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

suspend fun HomePageViewModel.onMakeDirSuccess(result: HttpOuterResult<*>?) {
    if (result?.code == 200) {
        refreshing.postValue(true)
    }
}
