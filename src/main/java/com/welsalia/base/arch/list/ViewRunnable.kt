package com.welsalia.base.arch.list

import android.view.ViewGroup
import app.media2.ScreenUtils
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.NormalTrackView

/**
 * A view's task posted to its queue, picked by kind. Kind 2: the video timeline's empty track row
 * ([NormalTrackView]) keeps its 18dp left margin, set again once its draw has run.
 */
class ViewRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> ((target as NormalTrackView).layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(ScreenUtils.dpToPx(18f), 0, 0, 0)
        }
    }
}
