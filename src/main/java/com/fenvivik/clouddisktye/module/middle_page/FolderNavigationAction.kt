/*
 * Folder-or-file navigation that FileItemClickHandler defers until runAfterVerify calls it. It
 * writes currentFolderId, fileLevels and adapter, not the folderId, levelList and levelAdapter
 * fields that the inline click path uses.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.bean.FileLevelBean
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import messaging.ToastUtils

class FolderNavigationAction(
    private val bean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : Function0<Unit> {

    override fun invoke() {
        if (bean.isFolder == "1") {
            fragment.currentFolderId = bean.id.toString()
            fragment.getViewModel().loadFolderList(fragment.currentFolderId)
            // Throws if fileLevels is null; the breadcrumb entry uses the currentFolderId just set.
            fragment.fileLevels!!.add(FileLevelBean(bean.name.toString(), fragment.currentFolderId))
            fragment.adapter?.notifyDataSetChanged()
        } else {
            // The file branch passes fragment.userId as the first argument to openFileDetail, with
            // the bean id second.
            fragment.getViewModel().openFileDetail(fragment.userId, bean.id.toString())
            ToastUtils.showToast(fragment, "已经是最末级文件")
        }
    }
}
