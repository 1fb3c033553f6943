package com.welsalia.base.arch

import android.view.View
import android.widget.TextView
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment

/**
 * A merged click listener, made for a page's object (target) and one of its views (kind). Kind 4:
 * a preset button of the balance panel. The named presets are 0 to 7 in button order, "none" is -1
 * and custom 8, which keeps the levels as they are; the bars then show the levels.
 */
class BalancePresetClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 4) {
            with(target as AudioBalancePanelFragment) {
                val named = arrayOf<TextView>(popsPreset, classicalPreset, jazzPreset, rockPreset, rbPreset,
                    balladsPreset, dancePreset, chinesePreset)
                var index = if (view === customPreset) 8 else -1
                for (i in named.indices) {
                    if (view === named[i]) {
                        index = i
                    }
                }
                if (index == 8) {
                    presetViewModel.selectedPreset.setValue(index)
                } else {
                    presetViewModel.selectPreset(index)
                }
                syncSeekBars()
            }
        }
    }
}
