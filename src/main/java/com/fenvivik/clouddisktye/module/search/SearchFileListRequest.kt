/*
 * Wraps one paged search call. The file name, user id and three sort settings go to the API
 * together with the view model's pageIndex and pageSize, both sent as strings.
 */
package com.fenvivik.clouddisktye.module.search

class SearchFileListRequest(
    private val viewModel: SearchResultViewModel,
    private val fileName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * The page values are read each time this is invoked, not when the request is built, so a
     * changed pageIndex applies to the next call.
     */
    suspend operator fun invoke() = viewModel.api.getSearchFileList(
        fileName,
        userId,
        nameSort,
        timeSorts,
        sizeSort,
        viewModel.pageIndex.toString(),
        viewModel.pageSize.toString()
    )
}
