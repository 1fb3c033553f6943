/*
 * Posts true to isMakeFileDirLiveData only for code 200; a null result or any other code posts
 * nothing.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

fun doMakeDirResultHandler(
    vm: MiddlePageViewModel,
    outerResult: HttpOuterResult<*>?
) {
    if (outerResult?.code == 200) {
        vm.isMakeFileDirLiveData.postValue(true)
    }
}
