package com.welsalia.base.arch

import android.view.View
import app.timeline.command.SpeedCommand
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioVolumeSpeedPanelFragment

/**
 * kind selects the branch. 7 is the speed panel's sure: the selected asset takes the chosen speed
 * and pitch, then the edit menu comes back.
 */
class SpeedSureAction(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            7 -> (target as AudioVolumeSpeedPanelFragment).let { target ->
                val viewModel = target.editorViewModel5
                val asset = viewModel.selectedAsset
                if (asset != null) {
                    SpeedCommand(viewModel.selectedLane, asset.e, target.sonicSpeed, target.tonePitch).execute()
                }
                target.navController.navigate(R.id.audioEditMenuFragment)
            }
        }
    }
}
