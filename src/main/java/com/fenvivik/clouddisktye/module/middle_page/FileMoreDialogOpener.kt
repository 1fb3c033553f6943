/*
 * Follows the same steps as FileMoreDialogLambda: it builds the file's "more" dialog through
 * a_2.b, stores it in fragment.moreDialog and calls z with the fragment.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.rainy.dialog.a_2
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class FileMoreDialogOpener(
    private val fragment: MiddlePageFragment
) : Function1<HomeFileListBean, Unit> {

    override fun invoke(fileBean: HomeFileListBean) {
        val dialog = a_2.b(FileMoreDialogBuilder(fileBean, fragment))
        // FilePermissionCallback dismisses the dialog through this field once the file action
        // starts.
        fragment.moreDialog = dialog
        dialog.z(fragment)
    }
}
