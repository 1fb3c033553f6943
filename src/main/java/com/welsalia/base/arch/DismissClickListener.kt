package com.welsalia.base.arch

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView
import com.huawei.hms.audioeditor.ui.editor.clip.PlayControlListener
import kotlin.jvm.internal.Ref

/**
 * Closes [target] (or the one a Ref holds) on click: a dialog or popup is dismissed, a page goes
 * back. Index 2 is the audio play bar's play button: while it may seek, it plays or pauses.
 */
class DismissClickListener(private val target: Any?, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            2 -> with(target as DefaultPlayControlView) {
                if (seekEnabled) {
                    dispatchAction()
                    (callback as PlayControlListener).setPlaying(!playing)
                }
            }
            else -> close(if (target is Ref.ObjectRef<*>) target.element else target)
        }
    }
}

private fun close(target: Any?) {
    when (target) {
        is DialogFragment -> target.dismiss()
        is Dialog -> target.dismiss()
        is PopupWindow -> target.dismiss()
        is Fragment -> target.requireActivity().onBackPressed()
        is Activity -> target.onBackPressed()
    }
}
