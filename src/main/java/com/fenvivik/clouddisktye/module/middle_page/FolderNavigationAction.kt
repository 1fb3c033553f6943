package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.bean.FileLevelBean
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import messaging.ToastUtils

class FolderNavigationAction(
    private val bean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : Function0<Unit> {

    override fun invoke() {
        // Only the string "1" marks a folder; null or any other value loads file detail instead.
        if (bean.isFolder == "1") {
            fragment.folderId = bean.id.toString()
            fragment.getViewModel().loadFileList(fragment.folderId, fragment.fileListParam)
            // Throws if levelList is null; the breadcrumb entry uses the folderId just set.
            fragment.levelList!!.add(FileLevelBean(bean.name.toString(), fragment.folderId))
            fragment.levelAdapter?.notifyDataSetChanged()
        } else {
            fragment.getViewModel().loadFileDetail(fragment.fileDetailParam, bean.id.toString())
            ToastUtils.showToast(fragment, "已经是最末级文件")
        }
    }
}
