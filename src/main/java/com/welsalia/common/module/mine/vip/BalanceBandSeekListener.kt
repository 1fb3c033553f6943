package com.welsalia.common.module.mine.vip

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment

/**
 * A merged seek bar listener, made for a page's object (target) and one of its bars (kind). Kind 1:
 * the balance panel's 1 kHz bar (its level 6; moving a bar switches to the custom preset).
 */
class BalanceBandSeekListener(private val target: Any?, private val kind: Int) : AudioVerticalSeekBar.a_2 {
    override fun a(progress: Int) {
        if (kind == 1) {
            val fragment = target as AudioBalancePanelFragment
            fragment.K()
            fragment.presetViewModel.level6 = progress
        }
    }
}
