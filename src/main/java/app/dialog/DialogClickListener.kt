/*
 * Routes clicks from many editor screens and dialogs through one View.OnClickListener. The
 * constructor fixes a kind code and a target object. onClick then picks a branch by kind, casts
 * target to the type that branch expects and calls into it. Matching kind to target type is the
 * caller's job: a mismatched pair fails with a ClassCastException at click time, not when the
 * listener is built. Kinds 0 to 14 each map to one target type, and every other kind is handled as
 * a TBFoldLayout. The listener keeps no state beyond these two fields.
 */
package app.dialog

import android.text.TextUtils
import android.view.View
import com.welsalia.kjzl.apis.module.dialog.SimpleDialogFragment
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioEffectFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioVolumePanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.FootPrintingPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.speed.CustomCurveSpeedFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplateItemFragment
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialItemFragment
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.widget.flowlayout.FlowListView
import com.fenvivik.clouddisktye.widget.flowlayout.TBFoldLayout
import app.timeline.command.SpatialEffect
import app.timeline.command.StyleCommand
import audio.decode.SpatialPosition
import app.report.event.EventAudioAbilityInfo
import util.log.LogUtil
import presenter.AudioSpaceRenderPresenter
import report.AbilityEngineReportUtil
import kotlin.jvm.internal.Ref

/**
 * target is held as Any and gets its type only inside onClick. Because kind never changes, a given
 * instance does the same action on every click.
 */
class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The clicked view v is never read; each branch acts only on target.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment: SimpleDialogFragment = target as SimpleDialogFragment
                // The optional onConfirm callback runs before dismiss, so it sees the fragment
                // still showing. A null onConfirm just dismisses.
                fragment.onConfirm?.invoke()
                fragment.dismiss()
            }
            1 -> {
                val activity: AudioClipsActivity = target as AudioClipsActivity
                val visible: Boolean
                // If the current value is true, the button gets the lane_head_show icon and false
                // is posted; otherwise it gets the hide icon and true is posted. A null value
                // counts as not visible, so the first click posts true.
                if (activity.editTrackViewModel.laneHeadsVisibleLiveData.value == true) {
                    activity.laneHeadButton.setImageDrawable(activity.resources.getDrawable(R.drawable.lane_head_show))
                    visible = false
                } else {
                    activity.laneHeadButton.setImageDrawable(activity.resources.getDrawable(R.drawable.lane_head_hide))
                    visible = true
                }
                // postValue delivers later on the main thread, so reading laneHeadsVisibleLiveData right after this still
                // returns the old value.
                activity.editTrackViewModel.laneHeadsVisibleLiveData.postValue(visible)
            }
            2 -> {
                val fragment: AudioEffectFragment = target as AudioEffectFragment
                val session = fragment.editTrackViewModel
                val styleValue: Int = fragment.w
                val soundFieldValue: Int = fragment.styleType
                var ret = false
                // The style (w) and sound field (styleType) are applied only when the selected
                // asset is audio and its index e lies inside the lane's e list. For example, index
                // 3 with a list of size 3 is skipped and ret stays false.
                if (session.getSelectedAsset().type === HAEAsset.HAEAssetType.AUDIO) {
                    val lane = session.getSelectedLane()
                    val index = session.getSelectedAsset().e
                    if (index >= 0 && index < lane.e.size) {
                        ret = StyleCommand(lane, index, styleValue, soundFieldValue).execute()
                    }
                }
                // Tracks refresh only after a successful command, but the seek and the return to
                // the audio edit menu happen either way.
                if (ret) {
                    fragment.editTrackViewModel.refreshTracks()
                }
                fragment.seekToSegment(fragment.editTrackViewModel)
                fragment.navController.navigate(R.id.audioEditMenuFragment)
            }
            3 -> {
                val fragment: AudioMaterialSearchPanelFragment = target as AudioMaterialSearchPanelFragment
                // Searches with whatever text is in the box, an empty one included.
                fragment.search(fragment.searchEdit.text.toString())
            }
            4 -> {
                val fragment: AudioSpaceRenderPanelFragment = target as AudioSpaceRenderPanelFragment
                val pre: AudioSpaceRenderPresenter = fragment.r
                // Without a model path nothing happens at all, not even navigation or logging.
                if (TextUtils.isEmpty(pre.modelPath)) return
                var ret = false
                val frontView = fragment.l
                if (frontView != null) {
                    // offsets of the touch points from the view centre, scaled by the view
                    val half = frontView.o / 2f
                    val scale = frontView.q
                    // With o = 200 and q = 0.5, half is 100, and an m of 140 gives diff = (140 -
                    // 100) * 0.5 = 20.
                    val diff = (frontView.m - half) * scale

                    val diffY: Float
                    val diffZ: Float
                    // h decides which axis the view's own n feeds. When h is 1 it gives Y and p's
                    // n gives Z; otherwise the roles swap. A null p leaves its axis at 0.
                    if (frontView.h == 1) {
                        diffY = (half - frontView.n) * scale
                        diffZ = frontView.p?.let { (half - it.n) * scale } ?: 0f
                    } else {
                        diffY = frontView.p?.let { (half - it.n) * scale } ?: 0f
                        diffZ = (half - frontView.n) * scale
                    }

                    // If every offset is within 0.01 of zero, the result is a null position rather
                    // than a point at the origin; for example (0.005, 0, 0) gives null.
                    val point: SpatialPosition? =
                        if (Math.abs(diff) > 0.01f || Math.abs(diffY) > 0.01f || Math.abs(diffZ) > 0.01f) {
                            SpatialPosition(diff, diffY, diffZ)
                        } else null
                    val session = fragment.q
                    if (session != null && session.getSelectedAsset().type === HAEAsset.HAEAssetType.AUDIO) {
                        // The report is sent before SpatialEffect runs, with resultDetail "0"
                        // whatever the outcome.
                        val result: EventAudioAbilityInfo = EventAudioAbilityInfo()
                        result.type = "position"
                        result.resultDetail = "0"
                        AbilityEngineReportUtil.reportSpaceRenderInfo(result, "SpaceRender")
                        val lane = session.getSelectedLane()
                        // SpatialEffect gets the selected lane, the asset's index e and the
                        // possibly null point. Its result decides the branch below.
                        ret = SpatialEffect(
                            lane,
                            session.getSelectedAsset().e, point
                        ).execute()
                    }
                }
                // ret can only be true when q was non-null above, so q is used directly here.
                if (ret) {
                    LogUtil.logInfo("success \uff01")
                    fragment.seekToSegment(fragment.q)
                    // If the selected asset no longer exists after the effect, the selection id is
                    // cleared before the tracks refresh.
                    if (fragment.q.isSelectedAssetMissing()) {
                        fragment.q.setSelectedAssetId("")
                    }
                    fragment.q.refreshTracks()
                    fragment.navController.navigate(R.id.audioEditMenuFragment)
                } else {
                    // On failure, including a null front view, a null q or a non-audio selection,
                    // only a log line is written and the panel stays where it is.
                    LogUtil.logInfo("setOrientation Fail!")
                }
            }
            5 -> {
                val fragment: AudioVolumePanelFragment = target as AudioVolumePanelFragment
                // Leaves the volume panel for the audio edit menu without changing any value.
                fragment.navController.navigate(R.id.audioEditMenuFragment)
            }
            6 -> {
                val activity: AudioExtractActivity = target as AudioExtractActivity
                activity.K()
                activity.finish()
            }
            7 -> {
                val activity: MusicLibraryListActivity = target as MusicLibraryListActivity
                // h and f are switched only when p is 0; l.c(n, p) runs on every click.
                if (activity.p == 0) {
                    activity.h.visibility = View.GONE
                    activity.f.visibility = View.VISIBLE
                }
                activity.l.c(activity.n, activity.p)
            }
            8 -> {
                val fragment: FootPrintingPanelFragment = target as FootPrintingPanelFragment
                fragment.i.onBackPressed()
            }
            9 -> {
                val fragment: CustomCurveSpeedFragment = target as CustomCurveSpeedFragment
                // applyCurve runs before onBackPressed on i, so the curve is applied before the
                // panel is left.
                fragment.applyCurve()
                fragment.i.onBackPressed()
            }
            10 -> {
                val fragment: EditTextStyleFragment = target as EditTextStyleFragment
                // The first page (0) hides the error layout and shows loading; the load for page
                // is requested whatever its value.
                if (fragment.page == 0) {
                    fragment.errorLayout.visibility = View.GONE
                    fragment.loadingIndicator.visibility = View.VISIBLE
                }
                fragment.materialsViewModel.e(fragment.page)
            }
            11 -> {
                val fragment: TextTemplateItemFragment = target as TextTemplateItemFragment
                // The views change only when page is 0. Loading always happens.
                if (fragment.page == 0) {
                    fragment.errorView.visibility = View.GONE
                    fragment.loadingView.visibility = View.VISIBLE
                    fragment.loadingIndicator.visibility = View.VISIBLE
                }
                fragment.materialsViewModel.c(fragment.column, fragment.page)
            }
            12 -> {
                val activity: MediaPickActivity = target as MediaPickActivity
                // When overlayOpen is set, the first press clears it and calls closeOverlay instead of
                // closing. The next press then finishes the activity.
                if (activity.overlayOpen) {
                    activity.overlayOpen = false
                    activity.closeOverlay()
                } else {
                    activity.loadingView.a()
                    activity.finish()
                }
            }
            13 -> {
                val fragment: MaterialItemFragment = target as MaterialItemFragment
                // Follows the same first-page rule as kind 11, but loads through
                // cutContentViewModel with columnId.
                if (fragment.page == 0) {
                    fragment.errorView.visibility = View.GONE
                    fragment.loadingView.visibility = View.VISIBLE
                    fragment.loadingIndicator.visibility = View.VISIBLE
                }
                fragment.cutContentViewModel.c(fragment.columnId, fragment.page)
            }
            14 -> {
                // target is a holder of the dialog reference, so the dialog can be stored in it
                // after this listener is created. A null element makes the click do nothing.
                val ref: Ref.ObjectRef<CommonBindDialog<*>?> = target as Ref.ObjectRef<CommonBindDialog<*>?>
                ref.element?.dismiss()
            }
            else -> {
                // Every kind not listed above lands here, so target must be a TBFoldLayout. The
                // layout is collapsed and its flow view, if present, is notified that its data
                // changed.
                val layout: TBFoldLayout = target as TBFoldLayout
                layout.expanded = false
                (layout.flowAdapter.flowView as FlowListView?)?.notifyDataChanged()
            }
        }
    }
}
