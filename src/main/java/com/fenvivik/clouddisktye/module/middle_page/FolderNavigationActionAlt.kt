/*
 * Deferred folder-or-file navigation whose body matches the logged-in branch of
 * FileItemClickHandler. A folder sets folderId, reloads the list with fileListParam and pushes a
 * breadcrumb; a file loads its detail with fileDetailParam and shows a toast.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.bean.FileLevelBean
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import messaging.ToastUtils

class FolderNavigationActionAlt(
    private val bean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : Function0<Unit> {

    override fun invoke() {
        if (bean.isFolder == "1") {
            fragment.folderId = bean.id.toString()
            fragment.getViewModel().loadFileList(
                fragment.folderId, fragment.fileListParam
            )
            // Throws NullPointerException if levelList is null; the entry pairs the folder name
            // with the folderId set above.
            fragment.levelList!!.add(
                FileLevelBean(
                    bean.name.toString(), fragment.folderId
                )
            )
            fragment.levelAdapter?.notifyDataSetChanged()
        } else {
            fragment.getViewModel().loadFileDetail(
                fragment.fileDetailParam, bean.id.toString()
            )
            ToastUtils.showToast(
                fragment, "已经是最末级文件"
            )
        }
    }
}
