/*
 * Posts true to removeLiveData only for code 200; a null result or any other code posts nothing.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

fun doRemoveResultHandler(
    vm: MiddlePageViewModel,
    outerResult: HttpOuterResult<*>?
) {
    if (outerResult?.code == 200) {
        vm.removeLiveData.postValue(true)
    }
}
