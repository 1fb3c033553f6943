/*
 * Starts an OSS object upload once a token request has returned. A code-200 result supplies
 * temporary STS credentials for a client that uploads the local file at filePath asynchronously. A
 * ProgressDispatcher receives progress, and the nested OssUploadCallback reports the outcome
 * through the view model's LiveData. A null or non-200 result skips the upload and ends it at once
 * with a toast. In both cases uploadFinished is posted as true.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import logging.AppLogger
import messaging.ToastUtils
import app.dispatch.ProgressDispatcher
import text.MessageFormatter

/**
 * OSS 上传执行器。
 */
class OssUploadCoroutine(
	private val context: Context,
	private val parentPath: String,
	private val fileName: String,
	private val filePath: String,
	private val viewModel: HomePageViewModel,
) {

	fun upload(result: HttpOuterResult<TokenResponse>?) {
		// A null result and any code other than 200 both take the failure branch below.
		if (result != null && result.code == 200) {
			var objKey: String
			val tokenResponse = result.data as TokenResponse
			tokenResponse.apply {
				val endpoint = " https://oss-cn-hangzhou.aliyuncs.com"
				val bucket = "your-bucket-name"
				val credentialProvider =
					OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
				val conf = ClientConfiguration()
				val ossClientLocal: OSSClient = OSSClient(context.applicationContext, endpoint, credentialProvider)
				// The object key is MessageFormatter.concat of parentPath and fileName.
				objKey = MessageFormatter.concat(parentPath, fileName)
				val put = PutObjectRequest(bucket, objKey, filePath)
				put.progressCallback = ProgressDispatcher(viewModel, 6)
				// asyncPutObject returns right away, and the result arrives later through
				// OssUploadCallback.
				ossClientLocal.asyncPutObject(put, OssUploadCallback(viewModel))
			}
		} else {
			// This releases the upload state at once because no upload was started.
			viewModel.uploadFinished.postValue(true)
			// Shows the server's msg when a result exists, otherwise the generic upload-failed
			// text.
			ToastUtils.show(viewModel.context, result?.msg ?: "上传失败")
			if (result != null) {
				AppLogger.log("get OSS token failed ==>>${result.msg}")
			}
		}
	}

	class OssUploadCallback(
		val viewModel: HomePageViewModel,
	) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

		/**
		 * On success two values are posted: uploadProgressed as false and uploadFinished as true.
		 */
		override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
			AppLogger.log("上传成功，请求返回id${result.requestId}")
			viewModel.uploadProgressed.postValue(false)
			viewModel.uploadFinished.postValue(true)
		}

		// The SDK passes only one of the two exceptions; the other one is null.
		override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
			// Only the client exception's stack trace is printed, and every failure still posts
			// uploadFinished as true and shows a toast.
			clientException?.printStackTrace()
			viewModel.uploadFinished.postValue(true)
			ToastUtils.show(viewModel.context, "上传失败")
		}
	}
}
