/*
 * Handles a tap on a copy action by closing the caller's more dialog and opening
 * MoveCopyFileActivity for one item. The kind field decides how owner is cast: 0 to
 * DiskFileListActivity, 1 to HomePageFragment, and any other value to SearchResultActivity. Every
 * branch passes operateType 2 and the same bottomDialog, and only isOnceOne changes with isFolder.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity
import com.fenvivik.clouddisktye.module.search.SearchResultActivity

/**
 * owner must match the type that kind selects. For example, kind 1 with a DiskFileListActivity
 * owner throws ClassCastException in onClick before anything is dismissed.
 */
class CopyFileClickListener(
    val kind: Int,
    val bottomDialog: CommonBottomDialog<*>,
    val fileBean: HomeFileListBean,
    val owner: Any
) : View.OnClickListener {
    /**
     * The dismiss runs before fileBean.id!! is read, so the more dialog is already closed if a
     * null id then throws.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val instance = (owner as DiskFileListActivity)
                instance.moreDialog?.dismiss()
                // a file is copied as a file, whatever its name, and a folder as a folder
                if (fileBean.isFolder != "1") {
                    // isOnceOne 1 for a file, e.g. "a.txt" or "my doc.txt". fileBean.id must be
                    // non-null or the !! throws.
                    MoveCopyFileActivity.start(
                        fileId = fileBean.id!!,
                        operateType = 2,
                        isOnceOne = 1,
                        bd = bottomDialog
                    )
                } else {
                    // Reached for a folder, sent as isOnceOne 2.
                    MoveCopyFileActivity.start(
                        fileId = fileBean.id!!,
                        operateType = 2,
                        isOnceOne = 2,
                        bd = bottomDialog
                    )
                }
            }
            // kind 1 repeats the kind 0 logic, with a HomePageFragment as owner.
            1 -> {
                val instance = (owner as HomePageFragment)
                instance.moreDialog?.dismiss()
                // Any isFolder value other than "1", such as "0", takes the file path with
                // isOnceOne 1.
                if (fileBean.isFolder != "1") {
                    MoveCopyFileActivity.start(
                        fileId = fileBean.id!!,
                        operateType = 2,
                        isOnceOne = 1,
                        bd = bottomDialog
                    )
                } else {
                    MoveCopyFileActivity.start(
                        fileId = fileBean.id!!,
                        operateType = 2,
                        isOnceOne = 2,
                        bd = bottomDialog
                    )
                }
            }
            else -> {
                // Every kind other than 0 and 1, such as 2 or -1, lands here, so owner must then
                // be a SearchResultActivity.
                val instance = (owner as SearchResultActivity)
                instance.moreDialog?.dismiss()
                if (fileBean.isFolder != "1") {
                    MoveCopyFileActivity.start(
                        fileId = fileBean.id!!,
                        operateType = 2,
                        isOnceOne = 1,
                        bd = bottomDialog
                    )
                } else {
                    MoveCopyFileActivity.start(
                        fileId = fileBean.id!!,
                        operateType = 2,
                        isOnceOne = 2,
                        bd = bottomDialog
                    )
                }
            }

        }
    }

}
