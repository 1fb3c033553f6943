/*
 * Wraps the recent-upload list API call, passing the user id and then the three sort arguments in
 * order.
 */
package com.fenvivik.clouddisktye.module.home_page

class RecentUploadListRequest(private val model: HomePageViewModel, private val userId: String, private val nameSort: String, private val timeSorts: String, private val sizeSort: String) {
    suspend operator fun invoke() = model.api.getRecentUploadList(userId, nameSort, timeSorts, sizeSort)
}
