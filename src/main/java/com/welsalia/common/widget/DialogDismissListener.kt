package com.welsalia.common.widget

import android.view.View
import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView
import com.huawei.hms.audioeditor.ui.editor.clip.PlayControlListener
import com.welsalia.base.arch.DismissClickListener

/**
 * A merged click listener, made for a page's object (target) and one of its views (kind). Kind 2:
 * the audio play bar's step-forward button seeks to the bar's time while it may seek (holding it
 * repeats the step through its touch listener). Kinds 3, 5, 9 and 13 close their target: the
 * balance and separation panels' cancel, the filter panel's first-tab icon, the rename dialog's X.
 */
class DialogDismissListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> with(target as DefaultPlayControlView) {
                if (seekEnabled) {
                    (callback as PlayControlListener).seekTo(currentTime)
                }
            }
            else -> DismissClickListener(target, kind).onClick(v)
        }
    }
}
