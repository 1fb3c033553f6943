/*
 * Handles a tap on a file-list row. The tap is acted on only when AppClickUtils.isDoubleClick
 * returns true for the view; then either a folder is entered or a file's detail is requested.
 * Logged-in users navigate at once, and others go through runAfterVerify with a
 * FolderNavigationAction.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.view.View
import com.welsalia.common.util.AccountUtil
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.FileLevelBean
import messaging.ToastUtils
import viewutil.AppClickUtils

class FileItemClickHandler(
    private val fragment: MiddlePageFragment
) : Function2<HomeFileListBean, View, Unit> {

    override fun invoke(bean: HomeFileListBean, view: View) {
        if (AppClickUtils.isDoubleClick(view)) {
            // When AccountUtil.isLoggedIn() is false, the same navigation is deferred to runAfterVerify through
            // FolderNavigationAction.
            if (AccountUtil.isLoggedIn()) {
                // isFolder is compared as text, so only exactly "1" enters the folder; any other
                // value takes the file-detail branch.
                if (bean.isFolder == "1") {
                    // folderId is set first because both loadFileList and the new breadcrumb entry
                    // read it; for example, a bean with id 42 loads folder "42" and pushes (name,
                    // "42").
                    fragment.folderId = bean.id.toString()
                    fragment.getViewModel().loadFileList(
                        fragment.folderId, fragment.fileListParam
                    )
                    // levelList must already exist: !! throws NullPointerException when it is
                    // null, after the list load has already been started.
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
            } else {
                fragment.runAfterVerify(
                    FolderNavigationAction(
                        bean, fragment
                    )
                )
            }
        }
    }
}
