/*
 * Posts true to historyCleared only when the result is non-null with code 200.
 */
package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

internal fun SearchFileViewModel.fileSearchSuccessHandler(it: HttpOuterResult<*>?) {
    if (it != null && it.code == 200) {
        historyCleared.postValue(true)
    }
}
