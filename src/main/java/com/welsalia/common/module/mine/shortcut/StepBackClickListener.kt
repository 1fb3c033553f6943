package com.welsalia.common.module.mine.shortcut

import android.view.View
import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView
import com.huawei.hms.audioeditor.ui.editor.clip.PlayControlListener
import util.TimeFormatter

/**
 * A merged click listener, made for a page's object (target) and one of its views (kind). Kind 3:
 * the audio play bar's step-back button, while the bar may seek, steps back 100 ms (never below 0)
 * and pauses there.
 */
class StepBackClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 3) {
            with(target as DefaultPlayControlView) {
                if (!seekEnabled) {
                    return
                }
                val controller = (callback as PlayControlListener).controller
                controller.viewModel.skipNextPositionUpdate = true
                val time = Math.max(0L, currentTime - 100L)
                currentTime = time
                timeText.text = TimeFormatter.format(time, true)
                controller.viewModel.audioEditor.g(time)
                controller.viewModel.seekTime = time
                controller.viewModel.positionLiveData.postValue(time)
                controller.viewModel.previewFragment.scrollToTime(time)
                controller.clipViewModel.postPlaying(false)
            }
        }
    }
}
