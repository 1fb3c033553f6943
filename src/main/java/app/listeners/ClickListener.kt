/*
 * One View.OnClickListener serves many unrelated screens: kind picks a branch in onClick, and
 * target is cast to the type that branch expects, so kind and target must agree when the listener
 * is built or the cast throws ClassCastException. The listener keeps no state of its own; each
 * branch reads and writes state held on its target, such as player flags, fragment views or
 * adapter selection, and calls into editor or manager objects. Kinds 0, 12 and 13 and the fallback
 * branch end by passing the view to SensorsDataAutoTrackHelper.trackViewOnClick, and the other
 * kinds do not. Any kind outside 0 to 13 falls through to the FilterPopupWindow branch.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.common.AppUtils
import app.download3.MaterialsManager
import app.ui.materials.ResultListCallback
import app.ui.throttle.ResultCallback
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.EffectTypeAdapter
import com.huawei.hms.videoeditor.ui.R
import com.huawei.hms.videoeditor.ui.mediacrop.fragment.MediaCropVideoFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.ColorCutoutFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextBubblesFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.TrailerFragment
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel
import com.rainy.base.WebAct
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import com.fenvivik.clouddisktye.widget.FilterPopupWindow
import column.ColumnListEvent
import column.ColumnListRequest
import app.download3.ColumnListCallback
import dialog.AllowCancelDialog
import animation.FilterMaterialItem

/** Click listener that runs one of several actions on [target], chosen by [kind]. */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * v may be null; it is used only by the trackViewOnClick calls, never to choose a branch.
     */
    override fun onClick(v: View?) {
        val receiver = target

        when (kind) {
            // BaseAdapter
            0 -> {
                // The adapter's clickListener is optional; when it is null, only the tracking call
                // runs.
                val baseAdapter = receiver as BaseAdapter<*>
                baseAdapter.clickListener?.onClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // AudioExportActivity
            1 -> {
                // Whether mediaPlayer is null chooses the mode. With a player, the click plays the
                // exported file; without one, it drives the editor preview through
                // HuaweiAudioEditor.o.
                val act = receiver as AudioExportActivity
                val mediaPlayer = act.mediaPlayer
                if (mediaPlayer != null) {
                    // With a player and playerPrepared set, the click toggles pause and play. Message 1000 is
                    // removed before it is sent again, so at most one copy is queued from here.
                    if (act.playerPrepared) {
                        if (mediaPlayer.isPlaying) {
                            // Pausing also drops any pending message 1000 from progressHandler, so
                            // nothing that was queued before the pause is left behind.
                            act.mediaPlayer.pause()
                            act.playButton.isSelected = false
                            act.progressHandler?.removeMessages(1000)
                        } else {
                            act.mediaPlayer.start()
                            act.playButton.isSelected = true
                            act.progressHandler?.let { h ->
                                h.removeMessages(1000)
                                h.sendEmptyMessage(1000)
                            }
                        }
                    } else {
                        // Before the player is prepared, the click hands startPosition to
                        // playExported and marks the button as playing; playerPrepared is not
                        // changed in this branch.
                        act.playExported(act.startPosition)
                        act.playButton.isSelected = true
                    }
                } else {
                    // Without a player, previewStarted and previewPaused form three states. When previewStarted is
                    // false, timeline is taken from e_3 and d gets its start. When only previewStarted is set, c is
                    // called and previewPaused is set. When both are set, d gets its currentTime and previewPaused is cleared.
                    if (act.previewStarted && !act.previewPaused) {
                        HuaweiAudioEditor.o.c()
                        act.playButton.isSelected = false
                        act.previewPaused = true
                    } else if (act.previewStarted && act.previewPaused) {
                        // Resuming plays from the stored timeline's currentTime to its endTime;
                        // the timeline is reused here, not fetched again from e_3.
                        HuaweiAudioEditor.o.d(act.timeline.currentTime, act.timeline.endTime)
                        act.playButton.isSelected = true
                        act.previewPaused = false
                    } else {
                        // Each fresh start replaces the stored timeline with e_3 and plays from
                        // its startTime to its endTime.
                        act.timeline = HuaweiAudioEditor.o.e_3
                        HuaweiAudioEditor.o.d(
                            act.timeline.startTime, act.timeline.endTime
                        )
                        act.playButton.isSelected = true
                        act.previewStarted = true
                        act.previewPaused = false
                    }
                }
            }

            // EffectTypeAdapter item
            2 -> {
                // adapterPosition can be negative when the holder is not bound, so the callback
                // runs only for a position in 0 until items.size. For example, with 3 items,
                // position 3 or -1 is skipped.
                val holder = receiver as EffectTypeAdapter.EffectTypeViewHolder
                val adapter = holder.bindingAdapter as EffectTypeAdapter
                if (adapter.listener != null && adapter.items.size > holder.adapterPosition && holder.adapterPosition >= 0) {
                    // Generic types are erased, so this cast is not checked at runtime; onResult
                    // receives the position and the item at that position.
                    @Suppress("UNCHECKED_CAST")
                    (adapter.listener as ResultCallback<Any>).onResult(
                        holder.adapterPosition,
                        adapter.items[holder.adapterPosition]
                    )
                }
            }

            // AllowCancelDialog
            3 -> {
                // onAllow runs before the dialog is dismissed, and dismiss is called only while
                // the dialog is showing, so a click on an already closed dialog still reaches the
                // listener.
                val dialog = receiver as AllowCancelDialog
                if (dialog.listener != null) {
                    dialog.listener.onAllow()
                }
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            // MediaCropVideoFragment
            4 -> {
                val fragment = receiver as MediaCropVideoFragment
                // Teardown runs in a fixed order: the preview's children first, then r and D on the
                // editor, then i is finished. Each null holder is skipped.
                if (fragment.previewContainer != null && fragment.previewContainer.childCount > 0) {
                    fragment.previewContainer.removeAllViews()
                }
                if (fragment.editor != null) {
                    fragment.editor.r()
                    fragment.editor.D()
                }
                fragment.i?.finish()
            }

            // AnimationPanelFragment
            5 -> {
                val fragment = receiver as AnimationPanelFragment
                // i is dereferenced without a null check, so it must be set before the click
                // arrives.
                fragment.i.onBackPressed()
            }

            // MusicLibraryFragment
            6 -> {
                val fragment = receiver as MusicLibraryFragment
                // When w is 0, j is hidden and l is shown before the request goes out.
                if (fragment.w == 0) {
                    fragment.j.visibility = View.GONE
                    fragment.l.visibility = View.VISIBLE
                }
                val cutViewModel = fragment.t
                // The request asks for a single column, whose id is given as a string, with
                // eventType 1001.
                val columnId = ArrayList<String>()
                columnId.add("110000000000000019")
                val listCallback = ResultListCallback(cutViewModel)
                val itemsListRequest = ColumnListEvent()
                itemsListRequest.columns = columnId
                itemsListRequest.eventType = 1001
                // The int pair and the one-element boolean array are passed as arrays, so
                // ColumnListCallback receives shared mutable holders rather than copies of values.
                val leaveTypeRetMsg = intArrayOf(0, 0)
                // The request's toString() text goes through AppUtils.sha256Hex, and the result is
                // handed to the callback together with the request.
                val jsonRequest = AppUtils.sha256Hex(itemsListRequest.toString())
                val responseListener = ColumnListCallback(
                    leaveTypeRetMsg, listCallback, itemsListRequest, jsonRequest, booleanArrayOf(false)
                )
                // A new ColumnListRequest is stored on MaterialsManager before it is sent,
                // replacing any earlier one there. The value returned by sendRequest then goes to
                // checkPermission with the same listCallback that ColumnListCallback wraps.
                MaterialsManager.columnListRequest = ColumnListRequest(responseListener)
                val request = MaterialsManager.columnListRequest.sendRequest(itemsListRequest)
                MaterialsManager.checkPermission(request, listCallback)
            }

            // CoverImageFragment
            7 -> {
                val fragment = receiver as CoverImageFragment
                fragment.S()
            }

            // FilterPanelFragment "no filter"
            8 -> {
                val fragment = receiver as FilterPanelFragment
                // noneView is marked selected just before the check, so the block below runs on
                // every click of this branch.
                fragment.noneView.contentDescription = fragment.getString(R.string.no_filter)
                fragment.noneView.isSelected = true
                if (fragment.noneView.isSelected) {
                    // Removing the filter and resetting the panel happen only when a filter was
                    // applied. The Q(false) call and the layout refresh below run either way.
                    if (fragment.appliedFilter[0] != null) {
                        // The first applied entry is cast to FilterMaterialItem; a null effect
                        // skips the removal but still clears the list and resets the panel.
                        val mIFilter = (fragment.appliedFilter[0] as FilterMaterialItem).effect
                        if (mIFilter != null) {
                            val mUuid = fragment.editorViewModel
                            val mVideoHolder = fragment.editor
                            val mHVEAsset = fragment.clip
                            val addNewLane = fragment.onClip
                            // If P is set, L is called on R_2. Otherwise the lane is looked up by
                            // effect.i in EditorViewModel.getTimeLine()'s timeline, and it is changed only when the
                            // holder, timeline and lane all exist.
                            if (addNewLane) {
                                mHVEAsset?.L(mIFilter.index)
                            } else {
                                val timeLine = EditorViewModel.getTimeLine()
                                if (mVideoHolder != null && timeLine != null) {
                                    val mHVEEffectLane = timeLine.t(mIFilter.i)
                                    if (mHVEEffectLane != null) {
                                        mHVEEffectLane.i(mIFilter.index)
                                        mVideoHolder.w(mUuid.M)
                                        mUuid.X()
                                    }
                                }
                            }
                        }
                        // After removal, the applied list is emptied, the strength bar returns to
                        // 80, and the adapter selection becomes -1. The old row is redrawn only if
                        // one was selected: a previous value of 4 calls notifyItemChanged(4), and
                        // -1 calls nothing.
                        fragment.appliedFilter.clear()
                        fragment.strengthBar.progress = 80
                        fragment.strengthBar.invalidate()
                        val previous = fragment.filterAdapter.selectedPosition
                        fragment.filterAdapter.selectedPosition = -1
                        if (previous != -1) {
                            fragment.filterAdapter.notifyItemChanged(previous)
                        }
                    }
                    fragment.Q(false)
                    val mVideoHolder2 = fragment.editor
                    // The layout is reapplied only when the editor and its m() both exist; c_3
                    // taken from m() is passed to t.
                    if (mVideoHolder2 != null && mVideoHolder2.m() != null) {
                        val mCurrentLayout = fragment.editor.m().c_3
                        fragment.editor.t(mCurrentLayout)
                    }
                }
            }

            // ColorCutoutFragment
            9 -> {
                val fragment = receiver as ColorCutoutFragment
                // v's progress is reset to 0 before the chroma settings are cleared.
                fragment.v.progress = 0
                // Strength and shadow are zeroed one at a time, each applied and shown. With shadow
                // at 5, the settings first get (colour, 0, 5) and then (colour, 0, 0).
                fragment.s.strength = 0
                fragment.s.applyChromaSettings(fragment.s.pendingColor, 0, fragment.s.shadow)
                fragment.s.removeAsset()
                fragment.s.shadow = 0
                fragment.s.applyChromaSettings(fragment.s.pendingColor, fragment.s.strength, 0)
                fragment.s.removeAsset()
                // ready is posted as false first, and then setChromaAsset receives w.
                fragment.s.ready.postValue(false)
                fragment.s.setChromaAsset(fragment.w)
            }

            // EditTextBubblesFragment
            10 -> {
                val fragment = receiver as EditTextBubblesFragment
                fragment.materialList.visibility = View.VISIBLE
                // When page is 0, errorLayout is also swapped out for loadingLayout and loadingIndicator.
                if (fragment.page == 0) {
                    fragment.errorLayout.visibility = View.GONE
                    fragment.loadingLayout.visibility = View.VISIBLE
                    fragment.loadingIndicator.visibility = View.VISIBLE
                }
                // e is called with the current page whether or not the loading views were switched
                // above.
                fragment.q.e(fragment.page)
            }

            // TrailerFragment: hides the soft keyboard
            11 -> {
                val fragment = receiver as TrailerFragment
                // When i is null, nothing happens. Otherwise the keyboard is hidden using the
                // token of i's window decor view, with flags 0.
                if (fragment.i != null) {
                    val inputMethodManager =
                        fragment.i.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        fragment.i.window.decorView.windowToken, 0
                    )
                }
            }

            // WebAct
            12 -> {
                val act = receiver as WebAct
                // The activity is finished first, and then the click is tracked.
                act.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // DialogMakeFileBinding title-clear button
            13 -> {
                val binding = receiver as DialogMakeFileBinding
                // Clearing etTitle is the whole action of this branch apart from tracking.
                binding.etTitle.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // FilterPopupWindow second option
            else -> {
                // The order is: reset every text colour, report order type 2 to the optional
                // listener, highlight tvTwo with a colour given by its numeric resource id, then
                // dismiss. context and getPopupWindow() must be non-null, or the !! operators
                // throw NullPointerException.
                val popup = receiver as FilterPopupWindow
                popup.resetTextColors()
                popup.orderTypeListener?.onOrderTypeSelected(2)
                popup.tvTwo.setTextColor(popup.context!!.resources.getColor(2131099724))
                popup.getPopupWindow()!!.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
