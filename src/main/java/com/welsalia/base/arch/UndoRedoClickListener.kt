package com.welsalia.base.arch

import android.view.View
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipController
import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView
import com.huawei.hms.audioeditor.ui.editor.clip.PlayControlListener

/**
 * A merged click listener, made for a page's object (target) and one of its views (kind). Kind 2:
 * the audio play bar's undo and redo buttons undo or redo the last edit; when there was one, the
 * lanes show the timeline as the edit left it and a toast tells what was undone or redone.
 */
class UndoRedoClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 2) {
            val clip = ((target as DefaultPlayControlView).callback as PlayControlListener).controller
            val isUndo = v.id == R.id.iv_undo_left
            val status = if (isUndo) clip.editor.undo() else clip.editor.redo()
            if (status != null) {
                clip.viewModel.refreshTracks()
                clip.viewModel.notifyAssets()
                AudioClipController.showUndoRedoToast(clip, status, isUndo)
            }
        }
    }
}
