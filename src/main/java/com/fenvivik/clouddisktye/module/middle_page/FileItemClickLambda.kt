/*
 * Handles a tap on a file-list row once AudioUtils allows the click. A logged-in user either
 * enters a folder, which reloads its listing and pushes a breadcrumb level, or opens a file's
 * details and sees a toast. A logged-out user goes through runAfterAd with a
 * FolderNavigationAction for the same bean.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.view.View
import app.audio4.AudioUtils
import com.welsalia.common.util.AccountUtil
import com.fenvivik.clouddisktye.data.bean.FileLevelBean
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import messaging.ToastUtils

internal class FileItemClickLambda(
    private val fragment: MiddlePageFragment
) : (HomeFileListBean, View) -> Unit {
    override fun invoke(bean: HomeFileListBean, view: View) {
            // Taps rejected by isClickAllowed are ignored and nothing else happens.
            if (AudioUtils.isClickAllowed(view)) {
                if (AccountUtil.isLoggedIn()) {
                    // isFolder is a string flag, and only "1" counts as a folder.
                    if (bean.isFolder == "1") {
                        fragment.currentFolderId = bean.id.toString()
                        val filePath = bean.filePath.toString()
                        fragment.viewModel.loadFolderList(fragment.currentFolderId)
                        // The pushed level stores the folder's own id, and BreadcrumbClickLambda
                        // later reads it back as parentFolderId to prune and reload.
                        val levelBean = FileLevelBean(bean.name.toString(), fragment.currentFolderId)
                        fragment.fileLevels!!.add(levelBean)
                        fragment.adapter?.notifyDataSetChanged()
                    } else {
                        fragment.viewModel.openFileDetail(fragment.userId, bean.id.toString())

                        ToastUtils.show(fragment, "已经是最末级文件")
                    }
                } else {
                    fragment.runAfterAd(FolderNavigationAction(bean, fragment))
                }
            }
        }
}
