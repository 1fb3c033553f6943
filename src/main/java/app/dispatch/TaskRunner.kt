/*
 * Runs one of three deferred actions picked by kind, casting target and payload to the types that
 * kind expects. Unlike the other dispatchers, kind comes first in the constructor. Kind 0 adds an
 * audio asset from a MaterialsCutContent, and kind 1 calls fillAndReport. Any other kind starts an
 * action on a HomeFileListBean.
 */
package app.dispatch

import app.analytics.AudioExportEvent
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment

class TaskRunner(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as SoundEffectPanelFragment).let { target ->
                    (payload as MaterialsCutContent).let { info ->
                        target.editTrackViewModel.addAudioAsset(info.d_3, info.g, false)
                    }
                }
            }
            // Kind 1: payload must be a String, and contentId is read from the event itself.
            1 -> {
                (target as AudioExportEvent).let { target ->
                    target.fillAndReport(
                        payload as String,
                        target.contentId,
                        false
                    )
                }
            }
            else -> {
                (target as MiddlePageFragment).let { target ->
                    (payload as HomeFileListBean).let { file ->
                        target.moreDialog?.dismiss()
                        // The menu closes and the progress dialog opens before selectedFile is set
                        // and its download token is asked for.
                        target.prepareFileAction()
                        target.selectedFile = file
                        target.getViewModel().startFileAction()
                    }
                }
            }
        }
    }
}
