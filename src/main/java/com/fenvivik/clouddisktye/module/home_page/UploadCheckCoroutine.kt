/*
 * Bundles a user id, target path, the files to upload and three sort values. When check runs in a
 * coroutine, it forwards them to the api's doCheckUploadFile along with the fixed strings "1" and
 * "10".
 */
package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.bean.UploadFileBean

/**
 * 上传检查执行器。
 */
class UploadCheckCoroutine(
	private val viewModel: HomePageViewModel,
	private val userId: String,
	private val filePath: String,
	private val fileBean: List<UploadFileBean>,
	private val nameSort: String,
	private val timeSorts: String,
	private val sizeSort: String,
) {

	suspend fun check() =
		viewModel.api.doCheckUploadFile(userId, filePath, fileBean, nameSort, timeSorts, sizeSort, "1", "10")
}
