/*
 * Saves a downloaded OSS object to disk. The stream is written as fileName inside an AhzyDisk
 * folder under the external storage Download directory. A failed request, or an IOException while
 * preparing or copying, posts true to viewModel.downloadFailed and shows a failure toast.
 * onSuccess first rejects names that resolve outside that folder. It then creates the folder,
 * clears any old file and copies the stream in 4096-byte chunks.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import logging.AppLogger
import messaging.ToastUtils
import text.MessageFormatter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileDownloadCallback(
    private val fileName: String,
    private val viewModel: HomePageViewModel,
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    /**
     * Both exception parameters may be null, and only the client exception is printed, but the
     * failure flag and toast are raised whatever the cause.
     */
    override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        clientException?.printStackTrace()
        viewModel.downloadFailed.postValue(true)
        ToastUtils.show(viewModel.context, "下载失败")
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        AppLogger.log(MessageFormatter.concat("下载成功，请求返回id", result?.requestId))
        val inputStream = result?.objectContent
        val path = MessageFormatter.concat(Environment.getExternalStorageDirectory().toString(), "/Download")
        // A null result or null object content ends the callback without a toast and without
        // posting downloadFailed.
        if (inputStream != null) {
            val dir = File(MessageFormatter.concat(path, "/AhzyDisk"))
            val file = File(dir, fileName)
            // 如果目标文件所在的目录不存在，则创建该目录
            try {
                // Canonical paths resolve "..", so a name such as "../x" ends up outside dir; such
                // a download is dropped after closing the stream, with no failure posted.
                if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                    inputStream.close()
                    return
                }
                if (!file.parentFile!!.exists()) {
                    file.parentFile?.mkdirs()
                }
                // An existing file is deleted, not truncated; opening the FileOutputStream below
                // creates it again.
                if (file.exists()) {
                    file.delete()
                }else{
                    file.createNewFile()
                }
            } catch (e: IOException) {
                try {
                    inputStream.close()
                } catch (ignored: IOException) {
                    //ignore
                }
                viewModel.downloadFailed.postValue(true)
                ToastUtils.show(viewModel.context, "下载失败")
                return
            }
            var fos: FileOutputStream? = null
            // A copy failure is logged, the partial file is deleted and downloadFailed is posted.
            try {
                val buffer = ByteArray(4096)
                var bytesRead: Int
                fos = FileOutputStream(file)
                while (true) {
                    // read returns -1 only at end of stream; every other count is written exactly,
                    // so the last, shorter chunk carries no stale bytes from the buffer.
                    bytesRead = inputStream.read(buffer)
                    if (bytesRead == -1) {
                        break
                    }
                    fos.write(buffer, 0, bytesRead)
                }
                fos.flush()
                ToastUtils.show(viewModel.context, "下载成功,下载路径：${file.absolutePath}")
                AppLogger.log("下载成功,下载路径：${file.absolutePath}")
            } catch (e: IOException) {
                // 处理异常
                AppLogger.log("下载失败：${e.message}")
                file.delete()
                viewModel.downloadFailed.postValue(true)
                ToastUtils.show(viewModel.context, "下载失败")
            }finally {
                try {
                    inputStream.close()
                    fos?.close()
                }catch (e: IOException){
                    //ignore
                }
            }
        }
    }
}
