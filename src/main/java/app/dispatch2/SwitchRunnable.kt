/*
 * Runs one of several actions chosen by `kind`, first casting `target` to the type that action
 * needs, so every caller must pair each kind with a matching target or the cast throws
 * ClassCastException. Kind 0 widens a timeline view and publishes its zoom level, and kind 1
 * copies cached request ids into `core`. Kind 2 seeks the editor to an animation's start, kind 3
 * shows a folder-creation failure toast, and kinds 4 and 5 redraw track views.
 */
package app.dispatch2

import android.content.Context
import android.view.ViewGroup
import animation.AnimationData
import app.common.AppHelper
import app.mask.StringUtils2
import messaging.ToastUtils
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView
import com.huawei.hms.videoeditor.ui.R
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.FilterTrackView
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.NormalLineView

class SwitchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val timelineView: MLTimelineView = target as MLTimelineView
                timelineView.updateLabels()
                val layoutParams: ViewGroup.LayoutParams = timelineView.layoutParams
                // The total width is truncated toward zero, so 1234.7 becomes 1234; the params
                // must be assigned back and a layout requested for the new width to apply.
                layoutParams.width = timelineView.getTotalWidth().toInt()
                timelineView.layoutParams = layoutParams
                timelineView.requestLayout()
                timelineView.invalidate()
                // postValue may be called from any thread, and LiveData delivers the value on the
                // main thread.
                timelineView.viewModel.modeLiveData.postValue(timelineView.zoomLevel)
            }
            1 -> {
                val core = target as com.huawei.hms.network.file.core.c
                AppHelper.logInfo("RequestManagerCore", "start getCachedRequestID async")
                val cachedRequestIds = core.c.a_7()
                if (!StringUtils2.isEmpty(cachedRequestIds)) {
                    for (id in cachedRequestIds as Set<Long>) {
                        core.b.add(id)
                    }
                }
                // `g` is set once loading finishes, whether or not any ids were found, while `h`
                // is set only when fewer than 100 ids are held: 40 sets it, and 100 leaves it
                // unchanged.
                core.g = true
                if (core.b.size < 100) {
                    core.h = true
                }
                AppHelper.logInfo(
                    "RequestManagerCore",
                    "get db data success for count:" + core.b
                        .size + "/100; isGetCacheComplete:" + core.h
                )
            }
            2 -> {
                val fragment = target as AnimationPanelFragment
                val map = fragment.animations
                // With no animation map, neither the seek nor the refresh runs.
                if (map != null) {
                    val itemForType3 = map[3] as AnimationData?
                    val itemForType0 = map[0] as AnimationData?
                    val itemForType1 = map[1] as AnimationData?
                    // Seek to the first available animation's time, else keep the current position
                    val seekTime = itemForType3?.startTime
                        ?: itemForType0?.startTime
                        ?: itemForType1?.startTime
                        ?: fragment.editorViewModel.M
                    // Seeks first, then refreshes the tracks while playing, else the preview.
                    fragment.editorViewModel.x(seekTime)
                    val playing = fragment.B
                    val viewModel = fragment.editorViewModel
                    if (playing) {
                        viewModel.refreshTrackData()
                    } else {
                        viewModel.X()
                    }
                }
            }
            3 -> {
                val context: Context = (target as MenuRouter.Task).router.context
                ToastUtils.show(context, context.getString(R.string.create_folder_failer))
                ToastUtils.cancel()
            }
            4 -> {
                (target as FilterTrackView).invalidate()
            }
            5 -> {
                (target as NormalLineView).invalidate()
            }
            else -> {
                // Any kind outside 0 to 5 treats the target as a no-argument function, and its
                // return value is discarded.
                val callback = target as Function0<*>
                callback.invoke()
            }
        }
    }
}
