package com.fenvivik.clouddisktye.module.collect

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R

/**
 * Applies the loading layout and hands further setup to DownloadProgressDialogInitializer.
 */
class BindDialogInitializer(private val owner: CollectFileListActivity) :
    (CommonBindDialog) -> Unit {
    override fun invoke(it: CommonBindDialog) {
        it.u = R.layout.layout_loading
        it.F(20.0f)
        it.z(false)
        it.t = DownloadProgressDialogInitializer(owner)
    }
}
