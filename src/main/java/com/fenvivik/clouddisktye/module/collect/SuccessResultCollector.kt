/*
 * Posts true to requestSuccess only for a non-null result with code 200. Any other code, or a null
 * result, is ignored.
 */
package com.fenvivik.clouddisktye.module.collect

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

class SuccessResultCollector(private val model: CollectFileListViewModel) : (HttpOuterResult<*>?) -> Unit {

    override fun invoke(result: HttpOuterResult<*>?) {
        if (result != null && result.code == 200) {
            model.requestSuccess.postValue(true)
        }
    }
}
