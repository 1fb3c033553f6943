/*
 * Handles a tap on a breadcrumb index by making that level the current folder, dropping deeper
 * levels, refreshing the adapter and reloading the listing.
 */
package com.fenvivik.clouddisktye.module.middle_page

internal class BreadcrumbClickLambda(
    private val fragment: MiddlePageFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index must lie within fileLevels, and the level's parentFolderId becomes the current
        // folder.
        fragment.currentFolderId = fragment.fileLevels!![index].parentFolderId!!
        val iterator = fragment.fileLevels!!.iterator()
        while (iterator.hasNext()) {
            val flbItem = iterator.next()
            // Levels are pruned by comparing ids as integers, so every id must parse as Int; for
            // example, tapping id 5 removes a level with id 12 but keeps one with id 3.
            if (flbItem.parentFolderId!!.toInt() > fragment.currentFolderId.toInt()) {
                iterator.remove()
            }
        }
        fragment.adapter!!.notifyDataSetChanged()
        // 加载指定目录的文件列表
        if (fragment.currentFolderId != "0") {
            fragment.viewModel.loadFolderList(fragment.currentFolderId)
        } else {
            // The id "0" means the root, which is listed by user id rather than by folder id.
            fragment.viewModel.loadRootList(fragment.userId)
        }
    }
}
