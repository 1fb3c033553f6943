package com.welsalia.huifuwepay

import android.view.View
import app.timeline.command.VoiceChangeEffect
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioVoiceChangeFragment

/**
 * kind selects the branch. 2 is the voice-change panel's sure: the selected asset's voice changes
 * to the chosen type, then the edit menu comes back.
 */
class VoiceChangeSureAction(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            2 -> (target as AudioVoiceChangeFragment).let { target ->
                val viewModel = target.editorViewModel3
                val asset = viewModel.selectedAsset
                if (asset != null) {
                    VoiceChangeEffect(viewModel.selectedLane, asset.e, target.voiceType).execute()
                }
                target.navController.navigate(R.id.audioEditMenuFragment)
            }
        }
    }
}
