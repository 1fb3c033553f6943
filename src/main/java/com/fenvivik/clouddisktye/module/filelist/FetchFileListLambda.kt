/*
 * Holds the filters for one file-list query and, when invoked, fetches it with the view model's
 * current page number and size.
 */
package com.fenvivik.clouddisktye.module.filelist

class FetchFileListLambda(
        val viewModel: DiskFileListViewModel,
        val fileType: String,
        val userId: String,
        val nameSort: String?,
        val timeSorts: String?,
        val sizeSort: String?
) {
    suspend operator fun invoke() = viewModel.api.getFileListByType(fileType, userId, nameSort, timeSorts, sizeSort, viewModel.pageNum.toString(), viewModel.pageSize.toString())
}
