package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

/**
 * 最近扫描列表数据更新器。
 *
 * 最多保留前 5 条记录，成功时发出 fileListLoaded 状态变更。
 */
class RecentListUpdater(
	private val viewModel: HomePageViewModel,
) {

	fun update(result: HttpOuterResult<List<HomeFileListBean>>?) {
		// Runs first, even for a null or non-200 result.
		viewModel.hideLoading()
		if (null != result) {
			if (result.code == 200) {
				// Cleared even when data is null, and fileListLoaded is posted either way.
				viewModel.fileList.clear()
				if (result.data != null) {
					val list = result.data!!
					// Keeps at most 5 items, so 8 items add indices 0 to 4.
					if (list.size > 5) {
						viewModel.fileList.addAll(list.subList(0, 5))
					} else {
						viewModel.fileList.addAll(list)
					}
				}
				viewModel.fileListLoaded.postValue(true)
			}
		}
	}
}
