/*
 * Routes one View click to one of fourteen actions, chosen by the kind fixed at construction, with
 * target cast to the type that branch expects. A mismatched pair throws ClassCastException on
 * click. The actions cover closing or leaving screens, starting text-to-speech synthesis,
 * mirroring a crop vertically, selecting a crop ratio, resetting filter adjustments, adding or
 * deleting keyframes, and toggling export preview playback. Only kinds 0 and 1 report the click to
 * SensorsDataAutoTrackHelper. Kinds 5 and 11 can return from onClick early, which skips the rest
 * of their branch.
 */
package com.welsalia.common.module.base

import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import android.view.View
import adjust.AdjustEntity
import app.media3.FlagToggleCommand
import app.buffer2.MediaHelper
import app.log.LogUtils
import com.welsalia.common.module.mine.shortcut.AhzyShortcutUninstallActivity
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity
import com.huawei.hms.audioeditor.ui.editor.export.fragments.AudioExportShareFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment
import com.huawei.hms.videoeditor.ui.R as VideoEditorR
import com.huawei.hms.videoeditor.ui.mediacrop.fragment.MediaCropImageFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLocalFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewAdapter
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterAdjustPanelView
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VideoPreviewFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import jc.EditorHolder
import app.audioui.SnackbarBuilder
import android.widget.Toast
import config.ConfigManager as FlagStore

/**
 * Holds no state beyond the target and kind pair; each click re-reads everything it needs from
 * target.
 */
class PanelClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                target as AhzyActivity<*, *>
                target.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                target as AhzyShortcutUninstallActivity
                target.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            2 -> {
                target as AudioClipsActivity
                // When hasAudio is false the click does nothing and no export screen opens.
                if (target.hasAudio) {
                    target.startActivity(Intent(target, AudioExportActivity::class.java))
                }
            }

            3 -> {
                target as AudioExportShareFragment
                // Finishing the host activity closes the whole screen, not only this fragment.
                target.activity.finish()
            }

            4 -> {
                target as AudioMaterialPanelFragment
                target.navController.navigate(R.id.audioMaterialSearchPanelFragment)
            }

            5 -> {
                target as AudioTextToSpeechPanelFragment
                //开始合成
                var toast: Toast? = null
                // A speakerCode of -1 shows the select_ai_style message and starts no synthesis.
                if (target.speakerCode == -1) {
                    toast = SnackbarBuilder.make(
                        target.activity,
                        target.resources.getString(R.string.select_ai_style)
                    )
                } else {
                    // The flags are cleared and any existing controller is stopped before
                    // setupEngine rebuilds it from buildParams, so an earlier run is stopped
                    // before a new engine is set up.
                    target.t = false
                    target.addToTrack = false
                    if (target.ttsController != null) {
                        target.ttsController!!.stop()
                    }
                    target.setupEngine(target.buildParams())
                    val content = target.inputText.text.toString()
                    if (!TextUtils.isEmpty(content)) {
                        FlagStore.getInstance()
                        FlagStore.setFlag(target.context, true)
                        // speak returns an id, and the text is stored in spokenTexts under that id.
                        val i = target.ttsController!!.speak(target.engineFlag, content)
                        // While synthesis runs, the button is disabled and shows the converting
                        // text; nothing in this branch re-enables it.
                        target.auditionButton.text = target.resources.getString(R.string.converting)
                        target.auditionButton.isEnabled = false
                        target.columnView.visibility = View.VISIBLE
                        target.spokenTexts[i] = content
                        // The early return skips toast!!.show(), which would otherwise throw
                        // because toast is still null on this path.
                        return
                    } else {
                        toast = SnackbarBuilder.makeText(
                            target.context,
                            0,
                            target.context!!.resources.getString(R.string.text_to_speech_toast_1)
                        )
                    }
                }
                toast!!.show()
            }

            6 -> {
                target as MediaCropImageFragment
                // With a null asset the click has no effect at all.
                val asset = target.asset
                if (asset != null) {
                    // mirroredVertically is first synced from the asset, the command gets the inverse,
                    // and then it is flipped to match. For example, y false gives the command true,
                    // mirroredVertically ends true, and the openmirror message shows.
                    target.mirroredVertically = asset.y
                    val mirror = !target.mirroredVertically
                    val mirrorCommand = FlagToggleCommand(asset, mirror)
                    mirrorCommand.execute()
                    target.mirroredVertically = !target.mirroredVertically
                    if (target.mirroredVertically) {
                        target.toastManager.showToast(target.i, target.getString(VideoEditorR.string.openmirror))
                    } else {
                        target.toastManager.showToast(target.i, target.getString(VideoEditorR.string.closemirror))
                    }
                    target.editor.t(target.asset.a_6)
                    // Reset becomes clickable for every busType except 1. A busType of 1 leaves its clickable
                    // state as it was.
                    if (target.busType != 1) {
                        target.resetView.isClickable = true
                    }
                    // The crop rectangle is mirrored top to bottom inside imageBounds. For an
                    // image 1000 high, a crop from top 100 to bottom 300 becomes top 700 to bottom
                    // 900; left and right stay the same.
                    val rectF = target.cropView.crop
                    val cropRect = target.imageBounds
                    // If either rectangle is null, the mirror and its message still apply, but the
                    // crop overlay is left unchanged.
                    if (rectF != null && cropRect != null) {
                        val rectFNew = RectF()
                        rectFNew.top = cropRect.height() - rectF.bottom
                        rectFNew.bottom = cropRect.height() - rectF.top
                        rectFNew.left = rectF.left
                        rectFNew.right = rectF.right
                        target.cropView.setCrop(rectFNew, cropRect, target.rotation)
                        target.cropView.clearAspectRatio()
                    }
                }
            }

            7 -> {
                target as MusicLocalFragment
                // Clicks while t equals 2 skip both calls.
                if (target.t != 2) {
                    target.a(2)
                    target.F()
                }
            }

            8 -> {
                target as CropNewAdapter.RatioHolder
                val position = target.adapterPosition
                // this$0 is the enclosing CropNewAdapter instance of the inner RatioHolder class.
                val adapter = target.`this$0`
                // Only a changed selection repaints. The old item at selectedPosition is repainted unless it is negative,
                // and applyCropRatio runs even when the same item is clicked again.
                if (adapter.selectedPosition != position) {
                    if (adapter.selectedPosition >= 0) {
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)
                }
                val clipsAdapterListener = adapter.ratioHelper
                // With a null ratioHelper the selection highlight still moves, but no ratio is
                // applied.
                clipsAdapterListener?.applyCropRatio(position)
            }

            9 -> {
                target as FilterAdjustPanelView
                // All twelve fields D through O are zeroed first, so both the P call and the new
                // AdjustEntity below carry zeros in those slots.
                target.D = 0.0f
                target.E = 0.0f
                target.F = 0.0f
                target.G = 0.0f
                target.H = 0.0f
                target.I = 0.0f
                target.J = 0.0f
                target.K = 0.0f
                target.L = 0.0f
                target.M = 0.0f
                target.N = 0.0f
                target.O = 0.0f
                // Only entry 0 of C is read; if C or that entry is null, the click only zeroes the
                // fields.
                target.C?.let { map ->
                    (map.get(0) as AdjustEntity?)?.let {
                        // If both checks match, the later one wins and progress ends at 0; if
                        // every level is zero, progress is left as it was.
                        if (it.firstCenteredLevel != 0.0f || it.secondCenteredLevel != 0.0f || it.thirdCenteredLevel != 0.0f || it.fourthCenteredLevel != 0.0f || it.fifthCenteredLevel != 0.0f || it.sixthCenteredLevel != 0.0f || it.seventhCenteredLevel != 0.0f) {
                            target.q.progress = 50
                        }
                        if (it.firstBaseLevel != 0.0f || it.secondBaseLevel != 0.0f || it.thirdBaseLevel != 0.0f || it.fourthBaseLevel != 0.0f || it.fifthBaseLevel != 0.0f) {
                            target.q.progress = 0
                        }
                        val effectAsset = it.effect
                        target.P(
                            effectAsset, effectAsset.l(),
                            effectAsset.s(), target.D, target.E, target.F, target.G,
                            target.H, target.I, target.J, target.K, target.L,
                            target.M, target.N, target.O
                        )
                        val effectEntity = AdjustEntity(
                            target.w, target.x, target.y,
                            effectAsset, target.z, target.A,
                            target.D, target.E, target.F, target.G,
                            target.H, target.I, target.J, target.K,
                            target.L, target.M, target.N, target.O
                        )
                        // The same new entity object is stored under keys 0 and 1, so both keys
                        // refer to one instance.
                        map.put(0, effectEntity)
                        map.put(1, effectEntity)
                    }
                }
            }

            10 -> {
                target as VideoPreviewFragment
                val mPlayer = target.e
                if (mPlayer != null) {
                    // g is hidden only when a player exists; with e null the click does nothing
                    // visible.
                    mPlayer.start()
                    target.g.visibility = View.GONE
                }
            }

            11 -> {
                target as DefaultPlayControlView
                // The record is submitted before the k check, so it is sent even when no keyframe
                // action follows.
                MediaHelper.submitRecord(" Preview area", "Keyframe", null, null)
                if (target.k == null) {
                    return
                }
                val holder = EditorHolder.InstanceHolder.INSTANCE
                // Ordinal 0 deletes a keyframe and ordinal 1 adds one; any other ordinal only
                // logs.
                when (target.m.ordinal) {
                    0 -> {
                        target.d_3.contentDescription =
                            target.resources.getString(VideoEditorR.string.action_44)
                        // k is cast to VideoClipsPlayFragment.h, so a non-null k of another type
                        // throws here.
                        val callback = target.k as VideoClipsPlayFragment.h
                        val viewModel = callback.`this$0`.w
                        val track = viewModel.N
                        // With no N track, only the content description changes and no keyframe is
                        // deleted.
                        if (track != null) {
                            track.deleteKeyFrame()
                            viewModel.I(EditorViewModel.getItemUuid(viewModel.N))
                            viewModel.w(DefaultPlayControlView.b.DELETE)
                            if (holder.editor != null) {
                                holder.editor.w(viewModel.M)
                            }
                        }
                    }

                    1 -> {
                        target.d_3.contentDescription =
                            target.resources.getString(VideoEditorR.string.reset_add_framekey)
                        val callback = target.k as VideoClipsPlayFragment.h
                        val viewModel = callback.`this$0`.w
                        val track = viewModel.N
                        // As in the delete branch, a null N leaves only the changed content
                        // description.
                        if (track != null) {
                            track.addKeyFrame()
                            viewModel.I(EditorViewModel.getItemUuid(viewModel.N))
                            viewModel.w(DefaultPlayControlView.b.ADD)
                            if (holder.editor != null) {
                                holder.editor.w(viewModel.M)
                            }
                        }
                    }

                    else -> LogUtils.logDebug("KeyFrame run in default case")
                }
            }

            12 -> {
                target as VideoExportActivity
                // The visibility of playMark and playView is treated as the playback state. Both
                // visible loads exportUri from the start, playMark invisible pauses, and playMark
                // visible with playView invisible resumes.
                if (target.playMark.visibility == View.VISIBLE && target.playView.visibility == View.VISIBLE) {
                    target.setPlaybackStopped(false)
                    target.playMark.visibility = View.INVISIBLE
                    target.playView.visibility = View.INVISIBLE
                    target.playerVeil.visibility = View.GONE
                    target.coverView.visibility = View.GONE
                    // An empty exportUri hides the overlays but loads nothing into the player.
                    val url = VideoExportActivity.exportUri
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            if (target.player != null) {
                                target.player.reset()
                                target.player.setDataSource(target, Uri.parse(url))
                                // prepareAsync only begins preparation; this branch calls no start
                                // on the loading path.
                                target.player.prepareAsync()
                            }
                        } catch (e: RuntimeException) {
                            LogUtils.logInfo("prepare fail RuntimeException")
                        } catch (e: Exception) {
                            LogUtils.logInfo("prepare fail Exception")
                        }
                    }
                } else if (target.playMark.visibility == View.INVISIBLE) {
                    target.setPlaybackStopped(true)
                    target.playMark.visibility = View.VISIBLE
                    target.player.pause()
                } else if (target.playMark.visibility == View.VISIBLE && target.playView.visibility == View.INVISIBLE) {
                    target.setPlaybackStopped(false)
                    target.playMark.visibility = View.INVISIBLE
                    target.player.start()
                }
            }

            else -> {
                // Every kind outside 0..12 lands here and closes the preview activity.
                target as MediaPreviewActivity
                target.finish()
            }
        }
    }
}
