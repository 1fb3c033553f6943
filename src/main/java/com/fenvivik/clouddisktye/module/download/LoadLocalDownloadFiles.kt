/*
 * Builds the local downloads list by scanning one fixed folder on external storage. Each regular
 * file there becomes a LocalDownloadFileBean in the view model's downloadedFiles, replacing what
 * was there. The view model's loadFinished is then set to true, so observers should read
 * downloadedFiles only after that signal.
 */
package com.fenvivik.clouddisktye.module.download

import android.os.Environment

import com.fenvivik.clouddisktye.data.bean.LocalDownloadFileBean

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import text.MessageFormatter
import com.fenvivik.clouddisktye.util.FileSizeFormatter

class LoadLocalDownloadFiles(private val viewModel: MyDownloadViewModel) {

    /**
     * Rebuilds downloadedFiles from the files directly inside Download/AhzyDisk on external
     * storage. Subdirectories are skipped, not walked.
     */
    fun load(){
        // Clearing first means each call rebuilds the list instead of adding to it, and a missing
        // folder leaves an empty list.
        viewModel.downloadedFiles.clear()
        val envRootPath = MessageFormatter.concat(Environment.getExternalStorageDirectory().toString(), "/Download")
        val fullPath = MessageFormatter.concat(envRootPath, "/AhzyDisk")
        val file = File(fullPath)
        // When the folder is absent or is a plain file, no entries are added but loadFinished is
        // still posted below.
        if (file.exists() && file.isDirectory){
            val children = file.listFiles()
            for (childFile in children){
                if (childFile.isFile){
                    // The byte count goes through bytesToKb twice, and that nested result is what
                    // sizeMb holds.
                    val fileBean = LocalDownloadFileBean(
                        sizeMb = FileSizeFormatter.bytesToKb(FileSizeFormatter.bytesToKb(childFile.length().toString())),
                        filePath = childFile.path,
                        name = childFile.name,
                        createTime = if (childFile.lastModified() == 0L){
                            "-"
                        }else{
                            // A lastModified of 0 means the time is unknown, which the branch
                            // above turns into "-". Other times are formatted in the default time
                            // zone.
                            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            format.format(Date(childFile.lastModified()))
                        }
                    )
                    viewModel.downloadedFiles.add(fileBean)
                }
            }
        }
        // postValue works from any thread, and it runs after the list is fully filled.
        viewModel.loadFinished.postValue(true)
    }
}
