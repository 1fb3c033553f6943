/*
 * Receives the result of an OSS object download and writes its content to a file named by
 * objectKey under Download/SampleVault on external storage. The work runs in two stages: setup
 * (path check, folders, removal of an old file), then a buffered copy. onFailure and each failing
 * stage post true to downloadFailed and show a failure toast. A successful copy only logs and
 * shows a toast, and null content returns without any report.
 */
package com.fenvivik.clouddisktye.module.collect

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import logging.AppLogger
import messaging.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadCallback(
    val objectKey: String,
    val viewModel: CollectFileListViewModel,
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onFailure(
        request: GetObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?,
    ) {
        // 请求异常
        clientException?.printStackTrace()
        viewModel.downloadFailed.postValue(true)
        ToastUtils.show(viewModel.context, "下载失败")
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        AppLogger.log("下载成功，请求返回id" + result?.requestId)
        val responseContent = result?.objectContent
        // The path is built by string concatenation from the external storage root.
        val path = Environment.getExternalStorageDirectory().toString() + "/Download"
        if (responseContent != null) {
            var fos: FileOutputStream? = null
            val baseDir = File(path + "/SampleVault")
            val targetFile = File(baseDir, objectKey)
            try {
                // Example: objectKey "a/b.txt" resolves inside SampleVault and passes. "../x"
                // resolves to Download/x, fails the prefix check, and is reported as a failure.
                // The appended separator stops a sibling folder such as SampleVault2 from
                // matching.
                if (!targetFile.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                    responseContent.close()
                    viewModel.downloadFailed.postValue(true)
                    ToastUtils.show(viewModel.context, "下载失败")
                    return
                }
                // When objectKey contains separators the parent is a subfolder, and mkdirs creates
                // every missing level.
                val dir = targetFile.parentFile
                if (!dir?.exists()!!) {
                    dir?.mkdirs()
                }
                // 每次更新下载文件
                if (targetFile.exists()) {
                    // After the delete no file remains, but FileOutputStream recreates it below,
                    // so old and new content never mix.
                    targetFile.delete()
                } else {
                    targetFile.createNewFile()
                }
            } catch (e: IOException) {
                // Setup I/O errors close the stream, post downloadFailed and end the callback.
                runCatching { responseContent.close() }
                viewModel.downloadFailed.postValue(true)
                ToastUtils.show(viewModel.context, "下载失败")
                return
            }
            try {
                // Write errors are logged and reported; both streams are closed in finally either way.
                try {
                    // read returns -1 at end of stream, and each pass writes only the len bytes
                    // actually read into the 4096-byte buffer.
                    val byteArray = ByteArray(4096)
                    var len: Int
                    fos = FileOutputStream(targetFile)
                    while (responseContent.read(byteArray).also { len = it } != -1) {
                        fos.write(byteArray, 0, len)
                    }
                    fos.flush()
                    ToastUtils.show(viewModel.context, "下载成功,下载路径：${targetFile.absolutePath}")
                    AppLogger.log("下载成功,下载路径：${targetFile.absolutePath}")
                } catch (e: IOException) {
                    AppLogger.log("下载失败：${e.message}")
                    // Removes the partial file, so no truncated download is left behind.
                    targetFile.delete()
                    viewModel.downloadFailed.postValue(true)
                    ToastUtils.show(viewModel.context, "下载失败")
                } finally {
                    // An IOException from either close goes to the outer catch and is ignored,
                    // possibly after the success toast was already shown.
                    responseContent.close()
                    fos?.close()
                }
            } catch (ignored: IOException) {
            }
        }
    }
}
