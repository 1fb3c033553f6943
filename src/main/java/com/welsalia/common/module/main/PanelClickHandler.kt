/*
 * Handles clicks for audio, video editor and filter screens in one View.OnClickListener, choosing
 * the behaviour by flag and casting target to the type that flag expects. A mismatched pair
 * therefore throws ClassCastException only when clicked. Branches mostly reset or toggle state
 * held in the target's fields, adapters and view models, or they close a dialog or popup. Flags 0
 * and 10 and the fallback report the click to SensorsData auto-tracking; the other flags do not.
 * Any flag above 10 is treated as a FilterPopupWindow.
 */
package com.welsalia.common.module.main

import android.app.Dialog
import android.view.View
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment
import com.huawei.hms.videoeditor.ui.R
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VolumePanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.WaveTrackView2
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.widget.FilterPopupWindow
import kotlin.jvm.internal.Ref
import util.StringUtils2

class PanelClickHandler(
    private val target: Any?,
    private val flag: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (flag) {
            0 -> {
                val dialog = target as Dialog?
                dialog?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Flag 1 only forwards to the activity's onBackPressed and is not tracked.
            1 -> (target as AudioExportActivity).onBackPressed()
            2 -> {
                val recorderFragment = target as AudioRecorderPanelFragment
                recorderFragment.resetRecording()
                // postValue hands false to the LiveData i for delivery on the main thread, after
                // resetRecording has already run.
                recorderFragment.editTrackViewModel.i.postValue(false)
            }
            3 -> {
                val ttsPanelFragment = target as AudioTextToSpeechPanelFragment
                ttsPanelFragment.speakerCode = ttsPanelFragment.savedSpeakerCode
                ttsPanelFragment.languageName = ttsPanelFragment.savedLanguageName
                ttsPanelFragment.language = ttsPanelFragment.savedLanguage
                // stylePopup is dismissed only while showing, and the three fields are copied in every
                // case.
                if (ttsPanelFragment.stylePopup.isShowing) {
                    ttsPanelFragment.stylePopup.dismiss()
                }
            }
            4 -> {
                val animationPanelFragment = target as AnimationPanelFragment
                // Only on page 0 is the error layout swapped for the loading indicator before v.i
                // is called with a fixed id string.
                if (animationPanelFragment.page == 0) {
                    animationPanelFragment.errorLayout.visibility = View.GONE
                    animationPanelFragment.loadingIndicator.visibility = View.VISIBLE
                }
                animationPanelFragment.v.i("110000000000000012")
            }
            5 -> {
                val backgroundFragment = target as CoverImageFragment
                // Nothing happens unless U or P is set; with a non-empty M both flags are cleared
                // and P(M) then T() run, while with an empty M only S() runs.
                if (backgroundFragment.U || backgroundFragment.P) {
                    if (!StringUtils2.isEmpty(backgroundFragment.M)) {
                        backgroundFragment.P = false
                        backgroundFragment.U = false
                        backgroundFragment.P(backgroundFragment.M)
                        backgroundFragment.T()
                    } else {
                        backgroundFragment.S()
                    }
                }
            }
            6 -> {
                val speedFragment = target as GeneralSpeedFragment
                speedFragment.noneView.setContentDescription(speedFragment.getString(R.string.no_filter))
                speedFragment.noneView.setSelected(true)
                // For a plain View, setSelected(true) on the line above makes this true, so the
                // reset below runs on each click.
                if (speedFragment.noneView.isSelected()) {
                    // The curve selection is cleared and the old row is redrawn only when a row
                    // was selected; then the curve name and points are emptied and Q(null, null)
                    // is called.
                    val selected = speedFragment.curveAdapter.selectedPosition
                    speedFragment.curveAdapter.selectedPosition = -1
                    if (selected != -1) {
                        speedFragment.curveAdapter.notifyItemChanged(selected)
                    }
                    speedFragment.curveName = null
                    speedFragment.curvePoints.clear()
                    speedFragment.Q(null, null)
                }
            }
            7 -> {
                val panelFragment = target as VolumePanelFragment
                panelFragment.i.onBackPressed()
            }
            8 -> {
                val trackView = target as WaveTrackView2
                // The first menu is set to 1 only when w0 is false, T is a VideoClipsActivity and
                // both l and its g exist; 102 is posted to u.p on every click regardless.
                if (!trackView.w0) {
                    val trackActivity = trackView.T
                    if (trackActivity is VideoClipsActivity) {
                        val menuFragment = trackActivity.l
                        if (menuFragment != null) {
                            menuFragment.g?.setCurrentFirstMenu(1)
                        }
                    }
                }
                trackView.u.p.postValue(102)
            }
            9 -> {
                val target = target as MediaPreviewActivity
                // The play button is made visible before either branch runs.
                target.playView.visibility = View.VISIBLE
                if (target.playing) {
                    target.pauseVideo()
                } else {
                    target.playVideo()
                }
            }
            10 -> {
                // element is read at click time, so whichever dialog the ObjectRef holds then is
                // dismissed; a null element dismisses nothing, but the click is still tracked.
                val dialog = (target as Ref.ObjectRef<CommonBindDialog<*>>).element
                dialog?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val window = target as FilterPopupWindow
                // Colours are reset before tvOne is recoloured; the listener hears order type 1.
                // context and popupWindow throw if null.
                window.resetTextColors()
                val listener = window.orderTypeListener
                if (listener != null) {
                    listener.onOrderTypeSelected(1)
                }
                window.tvOne.setTextColor(window.context!!.resources.getColor(2131099724))
                window.getPopupWindow()!!.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
