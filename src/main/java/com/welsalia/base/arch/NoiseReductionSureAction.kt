package com.welsalia.base.arch

import android.view.View
import app.timeline.command.NoiseReductionEffect
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioReduceNoisePanelFragment

/**
 * kind selects the branch. 5 is the noise panel's sure: noise reduction is switched on or off, as
 * chosen, for the selected asset or for every asset of every lane, then the edit menu comes back.
 */
class NoiseReductionSureAction(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            5 -> (target as AudioReduceNoisePanelFragment).let { target ->
                val viewModel = target.editTrackViewModel
                if (target.singleTrackButton.isChecked) {
                    val asset = viewModel.selectedAsset
                    if (asset != null) {
                        NoiseReductionEffect(viewModel.selectedLane, asset.e, target.isSingleTrack).execute()
                    }
                } else {
                    for (lane in viewModel.timeline.audioLanes) {
                        val audioLane = lane as HAEAudioLane
                        for (i in 0 until audioLane.e.size) {
                            NoiseReductionEffect(audioLane, i, target.isSingleTrack).execute()
                        }
                    }
                }
                target.navController.navigate(R.id.audioEditMenuFragment)
            }
        }
    }
}
