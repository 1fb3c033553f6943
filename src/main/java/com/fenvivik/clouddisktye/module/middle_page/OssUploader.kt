/*
 * Consumes the OSS token response and, on code 200, starts an asynchronous upload of the local
 * file at filePath using the returned STS credentials. Progress is reported through a
 * ListenerDispatcher built from the view model, and the final outcome through OssUploadCallback.
 * Any other response, including null, ends the upload at once with a failure toast.
 */
package com.fenvivik.clouddisktye.module.middle_page

import app.dispatch.ListenerDispatcher
import text.MessageFormatter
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
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback

/**
 * 使用后台下发的 STS 临时凭证，通过阿里云 OSS SDK 把文件上传到对象存储；
 * 获取凭证失败时标记上传结束、提示失败并记录日志。
 */
class OssUploader(
    private val ctx: Context,
    private val parentPath: String,
    private val fileName: String,
    private val filePath: String,
    private val model: MiddlePageViewModel
) {
    operator fun invoke(it: HttpOuterResult<*>?) {
        if (it?.code == 200) {
            // Assumes a code-200 result always carries a TokenResponse in data.
            val data = it.data as TokenResponse
            val ak = data.accessKeyId
            val sk = data.accessKeySecret
            val token = data.securityToken
            val stsProvider = OSSStsTokenCredentialProvider(ak, sk, token)
            val conf = ClientConfiguration()

            val endpoint = " https://oss-cn-hangzhou.aliyuncs.com"
            val uploadBucket = "your-bucket-name"
            val oss = OSSClient(ctx.applicationContext, endpoint, stsProvider)

            // Joined with no separator, so parentPath "docs/" and fileName "a.txt" give the object
            // key "docs/a.txt"; a parentPath without a trailing slash fuses with the name.
            val objectName = MessageFormatter.concat(parentPath, fileName)
            val put = PutObjectRequest(uploadBucket, objectName, filePath)

            put.progressCallback = ListenerDispatcher(model, 5)

            // Returns at once; uploadDone is posted later by OssUploadCallback, not by invoke on
            // this path.
            oss.asyncPutObject(put, OssUploadCallback(model))
        } else {
            model.uploadDone.postValue(true)
            ToastUtils.show(model.context, "上传失败")
            // The log line is written only when a result object exists, but a null result still
            // ends the upload and shows the toast.
            it?.run {
                AppLogger.error(MessageFormatter.concat("get OSS token failed ==>>", msg))
            }
        }
    }

    /**
     * OSS 上传结果回调：失败时提示，成功时记录请求 id；两种情况都标记上传结束。
     */
    class OssUploadCallback(val model: MiddlePageViewModel) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        /**
         * Only the client exception's stack trace is printed; the service exception is not logged.
         */
        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
            clientException?.printStackTrace()
            model.uploadDone.postValue(true)
            ToastUtils.show(model.context, "上传失败")
        }

        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
            AppLogger.log(MessageFormatter.concat("上传成功，请求返回id", result.requestId))
            model.uploading.postValue(false)
            model.uploadDone.postValue(true)
        }
    }
}
