/*
 * Opens the per-file "more" dialog: a FileMoreDialogBuilder is passed to a_2.b, the result is kept
 * in fragment.moreDialog, and then z is called with the fragment.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.rainy.dialog.a_2
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class FileMoreDialogLambda(
    private val fragment: MiddlePageFragment
) : Function1<HomeFileListBean, Unit> {

    override fun invoke(fileBean: HomeFileListBean) {
        val dialog = a_2.b(FileMoreDialogBuilder(fileBean, fragment))
        fragment.moreDialog = dialog
        dialog.z(fragment)
    }
}
