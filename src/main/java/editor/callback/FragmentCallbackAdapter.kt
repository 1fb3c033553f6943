/*
 * Lets one object serve as the speed-bar, position, seek-bar, touch-mode and other callbacks of
 * several editor fragments by casting target to the fragment each callback belongs to.
 * onPositionChanged reads an audio lane's h, calls v with a new value, and refreshes the lane list
 * and tracks. The two a overloads build a speed or duration string and pass it to a P method.
 * onTouchGesture rescales or moves the crop fragment's asset and hands timeLine.c_3 to editor.t. A
 * target of the wrong fragment type makes the cast throw ClassCastException.
 */
package editor.callback

import android.text.TextUtils
import change.ChangeListener
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment
import com.huawei.hms.videoeditor.ui.common.view.SpeedBar
import com.huawei.hms.videoeditor.ui.common.view.image.TouchModeView
import com.huawei.hms.videoeditor.ui.mediacrop.fragment.BaseCropFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageAdapter
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.MoveFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar
import messaging.ToastUtils
import app.dispatch2.PositionListener

/**
 * 单一适配器类 - 通过组合所有Fragment回调接口的实现
 */
class FragmentCallbackAdapter(
    val target: Any
) : SpeedBar.OnSpeedChangedListener,
    PositionListener,
    CoverImageAdapter.a_2,
    TouchModeView.TouchModeListener,
    MySeekBar.c,
    ChangeListener {

    /**
     * With position 0: h 3 calls v(1) and refreshes lane states; h 1 calls v(2) when the timeline
     * has a special lane, else v(0); any other h calls v(1). With any other position: h 3 calls
     * v(0), refreshes and shows cancel_solo; any other h calls v(3) and shows set_solo.
     */
    override fun onPositionChanged(position: Int, trackIndex: Int) {
        target as EditPreviewFragment
        val audioLane = target.editTrackViewModel.timeline.getLane(trackIndex)
        if (position == 0) {
            val mode = audioLane.h
            if (mode == 3) {
                audioLane.v(1)
                target.editTrackViewModel.timeline.refreshLaneStates()
            } else if (mode == 1) {
                if (target.editTrackViewModel.timeline.hasSpecialLane()) {
                    audioLane.v(2)
                } else {
                    audioLane.v(0)
                }
            } else {
                audioLane.v(1)
            }
        } else {
            if (audioLane.h == 3) {
                audioLane.v(0)
                target.editTrackViewModel.timeline.refreshLaneStates()
                ToastUtils.makeText(
                    target.context!!,
                    target.context!!.resources.getString(R.string.cancel_solo)
                ).show()
            } else {
                audioLane.v(3)
                // Every lane still at h 0 gets t(2). The lane just set to 3 is not matched. Each
                // lane must be an HAEAudioLane, or the cast throws.
                for (i in target.editTrackViewModel.timeline.lanes.indices) {
                    if ((target.editTrackViewModel.timeline.lanes[i] as HAEAudioLane).h == 0) {
                        (target.editTrackViewModel.timeline.lanes[i] as HAEAudioLane).t(2)
                    }
                }
                ToastUtils.makeText(
                    target.context!!,
                    target.context!!.resources.getString(R.string.set_solo)
                ).show()
            }
        }
        // Runs on every path; laneHeadAdapter!! throws if the adapter is null.
        target.laneHeadAdapter!!.notifyDataSetChanged()
        target.editTrackViewModel.refreshTracks()
    }

    override fun a(speedFactor: Int) {
        target as GeneralSpeedFragment
        // Zero and negative factors map to 0.5; otherwise the factor is divided by 10, so 15 gives
        // 1.5 and 10 gives 1.0.
        target.speed = (if (speedFactor <= 0) 0.5f else (speedFactor.toFloat() / 10.0f))
        // speed.toString() gives the text, e.g. "1.5"; the appended empty string does not change
        // it.
        target.editorViewModel!!.P(target.speed.toString() + "")
    }

    override fun a(isShow: Boolean) {
        target as MoveFragment
        // When shown, progress is read in tenths: 25 gives "2.5s". When hidden, P receives an
        // empty string.
        target.g!!.P(if (isShow) (target.r!!.progress / 10.0f).toString() + "s" else "")
    }

    override fun onTouchGesture(index: Int, deltaX: Float, deltaY: Float, scale: Float) {
        target as BaseCropFragment
        val gestureNames = BaseCropFragment.GESTURE_NAMES

        // An index above 9 does nothing; gestureNames is indexed directly, so index must be within
        // its bounds.
        if (index <= 9) {
            if (TextUtils.equals(gestureNames[index], target.zoomGesture)) {
                val editor = target.editor
                if (editor != null) {
                    val timeLine = editor.m()
                    if (timeLine != null) {
                        val size = target.asset.getSize()
                        if (size != null) {
                            // Both dimensions are scaled by scale and truncated toward zero:
                            // 1920x1080 at 0.5 gives 960x540, and at 0.333 gives 639x359.
                            target.asset.A0(
                                target.surfaceWidth, target.surfaceHeight,
                                (size.width * scale).toInt(),
                                (size.height * scale).toInt()
                            )
                            target.editor.t(timeLine.c_3)
                        }
                    }
                }
            }

            // This is not an else branch. If moveGesture and zoomGesture hold the same name, both
            // resizes run. A deltaY of exactly -882f skips this one.
            if (TextUtils.equals(gestureNames[index], target.moveGesture) && deltaY != -882f) {
                val editor = target.editor
                if (editor != null) {
                    val timeLine = editor.m()
                    if (timeLine != null && target.asset.p0() != null) {
                        val width = target.asset.p0().x
                        val height = target.asset.p0().y
                        // The point from p0() is offset by the drag deltas: (100, 200) with deltaX
                        // 10 and deltaY -5 becomes (110, 195).
                        val floatWidth = width + deltaX
                        val floatHeight = height + deltaY
                        target.asset.y0(
                            floatWidth, floatHeight, target.surfaceWidth, target.surfaceHeight
                        )
                        target.editor.t(timeLine.c_3)
                    }
                }
            }
        }
    }
}
