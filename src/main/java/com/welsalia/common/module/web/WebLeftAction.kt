package com.welsalia.common.module.web

import android.view.View
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioReduceNoisePanelFragment
import com.welsalia.base.arch.CopyPanelConfirmListener
import dialog.DownloadingDialog

/**
 * kind selects the branch: 2 the copy panel's confirm text (what its confirm icon does), 3 the
 * noise panel's cancel (back to the edit menu), 4 the download dialog's stop (it closes, which
 * stops the reverse), 11 the new-folder dialog's clear (the name goes).
 */
class WebLeftAction(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            2 -> CopyPanelConfirmListener(target, 4).onClick(v)
            3 -> (target as AudioReduceNoisePanelFragment).navController.navigate(R.id.audioEditMenuFragment)
            4 -> (target as DownloadingDialog).dismiss()
            11 -> (target as DialogMakeFileBinding).etTitle.setText("")
        }
    }
}
