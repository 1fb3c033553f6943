/*
 * Binds a file id and user id to the view model's collect-file API call.
 */
package com.fenvivik.clouddisktye.module.middle_page

/**
 * 收藏文件请求。
 */
class CollectFileRequest(
    private val model: MiddlePageViewModel,
    private val fileId: String,
    private val userId: String
) {
    suspend operator fun invoke() = model.api.doCollectFile(fileId, userId)
}
