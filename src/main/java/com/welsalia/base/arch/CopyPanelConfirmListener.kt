package com.welsalia.base.arch

import android.view.View
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioCopyPanelFragment

/**
 * kind selects the branch. 4 is the copy panel's confirm: the selected asset is copied (only the
 * audio, or everything with its effects) onto an empty lane at the play position, then the edit
 * menu comes back.
 */
class CopyPanelConfirmListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            4 -> (target as AudioCopyPanelFragment).let { target ->
                if (target.copyMode != AudioCopyPanelFragment.DEFAULT_MODE) {
                    target.viewModel.copyAndInsertAsset(target.copyMode == 2)
                }
                target.navController.navigate(R.id.audioEditMenuFragment)
            }
        }
    }
}
