/*
 * Handles the result of an OSS object download. On success the object stream is copied into a file
 * under Download/ExampleCloud on external storage. On the failures it catches, it posts true to
 * the view model's downloadFailedState. The file name is checked first by comparing canonical
 * paths, so that nothing is written outside that folder. The copy reads fixed chunks until the
 * stream ends and then shows a toast with the saved path.
 */
package com.fenvivik.clouddisktye.module.search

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
    private val fileName: String,
    private val viewModel: SearchResultViewModel
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        AppLogger.log("下载成功，请求返回id" + result?.requestId)
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream?
        inputStream = result?.objectContent
        var rootDir = Environment.getExternalStorageDirectory().toString() + "/Download"
        if (inputStream != null) {
            val baseDir = File(rootDir + "/ExampleCloud")
            val file = File(baseDir, fileName)
            // A name such as "../x.txt" resolves outside baseDir and fails here. The stream is
            // closed and the failure is posted before anything touches disk.
            if (!isInsideDir(baseDir, file)) {
                AppLogger.log("下载失败：文件名无效 $fileName")
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    // 关闭流失败时忽略
                }
                viewModel.downloadFailedState.postValue(true)
                return
            }
            try {
                val parentFile = file.parentFile
                // Creates missing parent directories, which also covers names with subfolders such
                // as "a/b.txt" inside baseDir.
                if (!parentFile?.exists()!!) {
                    parentFile?.mkdirs()
                }
                //如果目标文件已经存在的话，先删除
                if (file.exists()) {
                    file.delete()
                } else {
                    // In both branches, the FileOutputStream opened below creates or truncates the
                    // file.
                    file.createNewFile()
                }

                outputStream = null
                try {
                    // The buffer holds 4096 bytes. Each read returns how many bytes to write, or
                    // -1 at the end of the stream, which stops the loop.
                    val buffer = ByteArray(2048 * 2)
                    var len: Int
                    outputStream = FileOutputStream(file)
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        outputStream.write(buffer, 0, len)
                    }
                    outputStream.flush()
                    ToastUtils.show(viewModel.context, "下载成功,下载路径：${file.absolutePath}")
                    AppLogger.log("下载成功,下载路径：${file.absolutePath}")
                } catch (e: IOException) {
                    AppLogger.log("下载失败：${e.message}")
                    // Removes the partly written file, so a failed copy leaves no truncated
                    // download behind.
                    file.delete()
                    viewModel.downloadFailedState.postValue(true)
                } finally {
                    // The finally block closes both streams even after a copy error. A failing
                    // close is reported by the outer catch.
                    inputStream.close()
                    outputStream?.close()
                }
            } catch (e: IOException) {
                // 创建文件或关闭流失败时通知下载失败
                viewModel.downloadFailedState.postValue(true)
            }
        }
    }

    /**
     * Returns true only when file's canonical path lies strictly under dir. The separator is
     * appended so that a sibling such as ".../ExampleCloud2/x" fails the prefix test, and dir
     * itself does not count. A resolution error counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean = try {
        val base = dir.canonicalFile
        file.canonicalFile.path.startsWith(base.path + File.separator)
    } catch (e: IOException) {
        false
    }

    /**
     * The OSS client calls this when the request fails. Only the client exception is printed; the
     * service exception is not used.
     */
    override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        clientException?.printStackTrace()
        viewModel.downloadFailedState.postValue(true)
        ToastUtils.show(viewModel.context, "下载失败")
    }
}
