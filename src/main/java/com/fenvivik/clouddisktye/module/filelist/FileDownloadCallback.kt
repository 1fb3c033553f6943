/*
 * Handles the result of an OSS object download by streaming the object body into a file under
 * Download/ExampleDisk on external storage. When the request fails, the name escapes that folder,
 * or an IO error occurs, the callback posts true to the view model's downloadFailedState and shows
 * a failure toast. A successful copy shows a toast and logs the saved path.
 */
package com.fenvivik.clouddisktye.module.filelist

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

class FileDownloadCallback(val fileName: String, val viewModel: DiskFileListViewModel) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        clientException?.printStackTrace()
        viewModel.downloadFailedState.postValue(true)
        ToastUtils.show(viewModel.context, "下载失败")
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        AppLogger.log("下载成功，请求返回id${result?.requestId}")
        var dest = result?.objectContent
        val downloadPath = Environment.getExternalStorageDirectory().toString() + "/Download"
        // With no object content, nothing is saved and no result is reported.
        if (dest != null) {
            val saveDir = File(downloadPath + "/ExampleDisk")
            val saveAudioFile = File(saveDir, fileName)
            try {
                // A fileName such as ../x resolves outside saveDir and is rejected before any file
                // or folder is created.
                if (!isInsideDir(saveDir, saveAudioFile)) {
                    AppLogger.log("下载失败：文件名无效 $fileName")
                    viewModel.downloadFailedState.postValue(true)
                    ToastUtils.show(viewModel.context, "下载失败")
                    dest.close()
                    return
                }
                if (saveAudioFile.parentFile?.exists()!!.not()){ // 若不存在文件夹，则创建
                    saveAudioFile.parentFile?.mkdirs()
                }
                // An existing file is deleted, and FileOutputStream then creates it again, so an
                // old file is replaced rather than appended to.
                if (saveAudioFile.exists()) {
                    saveAudioFile.delete()
                } else {
                    saveAudioFile.createNewFile()
                }
                var out: FileOutputStream? = null
                var bytesRead: Int
                try {
                    val srcBuffer = ByteArray(4096)
                    out = FileOutputStream(saveAudioFile)
                    // Copies in 4096-byte chunks until read returns -1 at end of stream; bytesRead
                    // limits each write to the bytes actually filled, such as 1000 on a short
                    // final read.
                    while ((dest.read(srcBuffer).also { bytesRead = it }) != -1) {
                        out.write(srcBuffer, 0, bytesRead)
                    }
                    out.flush()
                    ToastUtils.show(viewModel.context, "下载成功,下载路径：${saveAudioFile.absolutePath}")
                    AppLogger.log("下载成功,下载路径：${saveAudioFile.absolutePath}")
                } catch (e: IOException) {
                    AppLogger.log("下载失败：${e.message}")
                    viewModel.downloadFailedState.postValue(true)
                    ToastUtils.show(viewModel.context, "下载失败")
                } finally {
                    // Both streams are closed whether the copy succeeded or failed.
                    dest.close()
                    out?.close()
                }
            } catch (e: IOException) {
                // 创建文件与关闭流时的IO异常按下载失败处理
                AppLogger.log("下载失败：${e.message}")
                // runCatching swallows a close error, so the failure state and toast below still
                // run.
                runCatching { dest.close() }
                viewModel.downloadFailedState.postValue(true)
                ToastUtils.show(viewModel.context, "下载失败")
            }
        }
    }

    /**
     * Compares canonical paths with a trailing separator, so ExampleDisk2/a is not counted as
     * inside ExampleDisk, and ExampleDisk itself is not counted either.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

}
