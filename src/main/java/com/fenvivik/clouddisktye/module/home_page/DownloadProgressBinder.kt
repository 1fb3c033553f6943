/*
 * Binds the reused upload-progress layout for a download: it sets the title to a downloading
 * message, stores the progress bar and percent text on the fragment, and starts the bar at 1 of
 * 100.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.app.Dialog
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class DownloadProgressBinder(
    private val fragment: HomePageFragment
) : (DialogUploadFileProgerssBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog) {
        binding.tvTitle.text = "下载中..."
        fragment.downloadProgressBar = binding.progressBar
        fragment.downloadPercentText = binding.tvProgrssDialog
        binding.progressBar.max = 100
        fragment.downloadProgressBar!!.progress = 1
    }
}
