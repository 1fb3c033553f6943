/*
 * Posts delete success on code 200; other or null results do nothing.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

fun DiskFileListViewModel.onDeleteResult(result: HttpOuterResult<*>?) {
    if (result?.code == 200) {
        deleteSuccessState.postValue(true)
    }
}
