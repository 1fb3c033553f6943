/*
 * Holds a user id and three sort values, and passes them unchanged to the api's getRecentScanList
 * when fetch is called from a coroutine.
 */
package com.fenvivik.clouddisktye.module.home_page

/**
 * 最近扫描列表数据获取器。
 */
class RecentScanListFetcher(
	private val viewModel: HomePageViewModel,
	private val userId: String,
	private val nameSort: String,
	private val timeSorts: String,
	private val sizeSort: String,
) {

	suspend fun fetch() =
		viewModel.api.getRecentScanList(userId, nameSort, timeSorts, sizeSort)
}
