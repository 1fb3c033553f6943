/*
 * Handles a tap on a move action by closing the caller's more dialog. For anything not flagged as
 * a folder, it opens MoveCopyFileActivity with operateType 1 and isOnceOne 1. kind picks the owner
 * cast as in CopyFileClickListener: 0 is DiskFileListActivity, 1 is HomePageFragment, and any
 * other value is SearchResultActivity. For a folder the tap only closes the dialog.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity
import com.fenvivik.clouddisktye.module.search.SearchResultActivity

/**
 * owner must be the type that kind selects, or onClick throws ClassCastException before the
 * dismiss.
 */
class MoveFileClickListener(
    val kind: Int,
    val bottomDialog: CommonBottomDialog<*>,
    val fileBean: HomeFileListBean,
    val owner: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val instance = (owner as DiskFileListActivity)
                instance.moreDialog?.dismiss()
                // any file is moved as a file, whatever its name; folders have no Move button
                if (fileBean.isFolder != "1") {
                    // "a.txt", "my file.txt" and ".bashrc" all start the move. fileBean.id
                    // must be non-null or this throws.
                    MoveCopyFileActivity.start(
                        fileId = fileBean.id!!,
                        operateType = 1,
                        isOnceOne = 1,
                        bd = bottomDialog
                    )
                }
            }
            1 -> {
                val instance = (owner as HomePageFragment)
                instance.moreDialog?.dismiss()
                // Same test as kind 0; operateType 1 is passed on every branch.
                if (fileBean.isFolder != "1") {
                    MoveCopyFileActivity.start(
                        fileId = fileBean.id!!,
                        operateType = 1,
                        isOnceOne = 1,
                        bd = bottomDialog
                    )
                }
            }
            else -> {
                // Any kind other than 0 and 1, such as 2, needs a SearchResultActivity owner.
                val instance = (owner as SearchResultActivity)
                instance.moreDialog?.dismiss()
                // With isFolder "1" this branch ends after the dismiss and starts nothing, as in
                // the other two branches.
                if (fileBean.isFolder != "1") {
                    MoveCopyFileActivity.start(
                        fileId = fileBean.id!!,
                        operateType = 1,
                        isOnceOne = 1,
                        bd = bottomDialog
                    )
                }
            }

        }
    }

}
