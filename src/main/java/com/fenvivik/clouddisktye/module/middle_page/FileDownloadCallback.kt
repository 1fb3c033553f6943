/*
 * Saves a downloaded OSS object as fileName under the Download/AhzyDisk folder of external
 * storage. On success it checks that the resolved path stays inside that folder, prepares the
 * parent folders and target file, then copies the content stream in 4 KB chunks. OSS errors,
 * errors while preparing the file and errors while copying all post true to the view model's
 * downloadFailed and show a failure toast, using the view model's context.
 */
package com.fenvivik.clouddisktye.module.middle_page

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
import java.io.InputStream

class FileDownloadCallback(
    val fileName: String,
    val viewModel: MiddlePageViewModel
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onFailure(
        request: GetObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // Only the client exception's stack trace is printed; the service exception is not logged
        // here.
        clientException?.printStackTrace()
        viewModel.downloadFailed.postValue(true)
        ToastUtils.show(viewModel.context, "下载失败")
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        AppLogger.log("下载成功，请求返回id" + result?.requestId)
        val input: InputStream? = result?.objectContent
        val dir = Environment.getExternalStorageDirectory().toString() + "/Download"
        // With no content stream, nothing is written and neither success nor failure is reported.
        if (input != null) {
            val baseDir = File(dir + "/AhzyDisk")
            val tagFile = File(baseDir, fileName)
            try {
                // A name that resolves outside the base folder, such as "../x.txt", is refused
                // after the input is closed; this path only logs and posts no failure.
                if (!isInsideDir(baseDir, tagFile)) {
                    AppLogger.log("下载失败：" + fileName)
                    input.close()
                    return
                }
                if (!tagFile.parentFile?.exists()!!) {
                    tagFile.parentFile?.mkdirs()
                }
                // An existing file is removed, and FileOutputStream recreates it when opened, so
                // the download overwrites the old content instead of appending to it.
                if (tagFile.exists()) {
                    tagFile.delete()
                } else {
                    tagFile.createNewFile()
                }
            } catch (e: IOException) {
                // An IOException while preparing the file closes the input, reports the failure
                // and shows a failure message.
                AppLogger.log("下载失败：" + e.message)
                viewModel.downloadFailed.postValue(true)
                ToastUtils.show(viewModel.context, "下载失败")
                try {
                    input.close()
                } catch (closeError: IOException) {
                    // Failures while closing the input are ignored
                }
                return
            }
            val buffer = ByteArray(1024 * 4) // 每次读取4k
            var bytesRead: Int
            var fos: FileOutputStream? = null
            try {
                try {
                    fos = FileOutputStream(tagFile)
                    // Each read fills up to 4096 bytes and returns -1 at the end of the stream;
                    // writing only bytesRead bytes sends a 10,000-byte object out as 4096, 4096
                    // and 1808 bytes.
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        fos.write(buffer, 0, bytesRead)
                    }
                    fos.flush()
                    ToastUtils.show(viewModel.context, "下载成功,下载路径：" + tagFile.absolutePath)
                    AppLogger.log("下载成功,下载路径：" + tagFile.absolutePath)
                } catch (e: IOException) {
                    AppLogger.log("下载失败：" + e.message)
                    // Removes the partly written file so a failed copy leaves no truncated
                    // download behind.
                    tagFile.delete()
                    viewModel.downloadFailed.postValue(true)
                    ToastUtils.show(viewModel.context, "下载失败")
                } finally {
                    // Runs after both success and failure; an error while closing falls to the
                    // outer catch.
                    input.close()
                    fos?.close()
                }
            } catch (e: IOException) {
                // Failures while closing the streams are ignored
            }
        }
    }

    private fun isInsideDir(baseDir: File, target: File): Boolean {
        // Canonical paths resolve ".." first, and the trailing separator keeps a sibling such as
        // ".../AhzyDisk2/a" from matching the prefix ".../AhzyDisk".
        val basePath = baseDir.canonicalPath + File.separator
        return target.canonicalPath.startsWith(basePath)
    }

}
