/*
 * Wraps the view model's collect-file API call as a suspendable invocation.
 */
package com.fenvivik.clouddisktye.module.home_page

class CollectFileRequest(private val model: HomePageViewModel, private val fileId: String, private val userId: String) {
    suspend operator fun invoke() = model.api.doCollectFile(fileId, userId)
}
