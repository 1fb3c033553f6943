/*
 * One object implements several listener interfaces and forwards each callback to target. onBind
 * always treats target as a MusicLibraryFragment. Both a overloads switch on mode: the Boolean
 * overload handles modes 2, 4 and 5, the Int overload handles mode 1, and any other mode goes to
 * the else branch.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.videoeditor.ui.R
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset
import com.huawei.hms.videoeditor.ui.common.adapter.ObjectAdapter
import com.huawei.hms.videoeditor.ui.common.view.AnimationBar
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GraffitiFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.ObjectFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransparencyPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.MusicLibraryBannerAdapter
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment
import com.loper7.date_time_picker.number_picker.NumberPicker
import app.geometry2.BlurSize
import app.ui.materials.ContentListEvent

/**
 * The mode chooses which cast applies to target; a target of another type throws
 * ClassCastException. PermissionX's launcher result (InvisibleFragment.x(b(...))), which the
 * build had merged in here, is the served library's own: its InvisibleFragment takes its results
 * itself, and nothing hands this class to a launcher.
 */
class CallbackDispatcher(val target: Any, val mode: Int) :
    com.huawei.hms.videoeditor.ui.common.view.banner.core.IBindAdapter,
    MySeekBar.a_2,
    MySeekBar.c,
    ObjectAdapter.OnItemClickListener,
    AnimationBar.TouchListener,
    NumberPicker.d {

    /**
     * The music library's banner page (mode 0): a grid of its columns, a tap on one opens its list.
     */
    override fun onBind(page: View, model: Any, position: Int) {
        val fragment = target as MusicLibraryFragment
        // The page model must be a ContentListEvent. Its contents list is captured by the click
        // listener below, so a tap at index reads pageColumns[index] from that same list.
        val pageColumns = (model as ContentListEvent).contents
        val list = page.findViewById<View>(R.id.music_banner_list) as RecyclerView
        val adapter = MusicLibraryBannerAdapter(fragment.activity, pageColumns)
        // The banner adapter's listener (the merged MusicLibraryBannerAdapter.a_2, out of the build), in place.
        adapter.m = MusicLibraryBannerAdapter.a_2 { index ->
            fragment.startActivityForResult(
                Intent(fragment.activity, MusicLibraryListActivity::class.java)
                    .putExtra(MusicLibraryListActivity.COLUMN_ID, pageColumns[index].c)
                    .putExtra(MusicLibraryListActivity.COLUMN_NAME, pageColumns[index].b), 1001)
        }
        // Three items per row, so seven contents fill rows of 3, 3 and 1. A tap launches with
        // request code 1001, and the result comes back to the fragment's onActivityResult.
        list.layoutManager = GridLayoutManager(fragment.activity, 3)
        list.adapter = adapter
    }

    override fun a(isChecked: Boolean) {
        // Each branch sends P the bar's progress as text when isChecked is true and an empty
        // string when it is false; for example, mode 2 with progress 40 sends "40".
        when (mode) {
            2 -> {
                (target as GraffitiFragment).let {
                    it.q.P(if (isChecked) "${it.t.getProgress()}" else "")
                }
            }

            4 -> {
                (target as TransparencyPanelFragment).let {
                    // Only this branch calls toInt() on the progress before formatting it.
                    it.t.P(if (isChecked) "${it.r.getProgress().toInt()}" else "")
                }
            }

            5 -> {
                (target as EditTextAnimateFragment).let {
                    it.editorViewModel.P(if (isChecked) "${it.durationBar.getProgress()}" else "")
                }
            }

            else -> {
                (target as EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder).let {
                    // Every mode other than 2, 4 and 5, including mode 1, lands here, so target
                    // must then be a TextStyleHolder. The view model is reached through `this$1`
                    // and then `this$0`.
                    it.`this$1`.`this$0`.editorViewModel.P(if (isChecked) "${it.b.getProgress()}" else "")
                }
            }
        }
    }

    override fun a(index: Int) {
        when (mode) {
            1 -> {
                (target as CanvasBackgroundFragment).let {
                    // Mode 1 uses index as the blur amount: index 12 stores blurProgress 12, sends
                    // "12" to P and builds BlurSize(12.0f).
                    it.blurProgress = index
                    it.editorViewModel.P("$index")
                    BlurSize(index.toFloat()).also { sizeModel ->
                        CanvasBackgroundFragment.chosenBlur = sizeModel
                        // chosenBlur is reached through the class rather than an instance and is
                        // set before f runs, so it holds the latest size even across fragment
                        // instances.
                        it.canvasViewModel.f(sizeModel, it.applyingToAll)
                    }
                }
            }

            else -> {
                (target as ObjectFragment).let {
                    // Nothing happens while it.x is null. index also picks the element of it.u,
                    // which must be an HVEAsset.
                    if (it.x != null) {
                        val i = (it.u[index] as HVEAsset).f_3
                        // The selection moves only when it.P returns true: selectedPosition is
                        // updated, the whole adapter redraws through notifyDataSetChanged, and
                        // it.w becomes INVISIBLE while still keeping its layout space.
                        if (it.P(it.x, i)) {
                            it.s.selectedPosition = index
                            it.s.notifyDataSetChanged()
                            it.w.setVisibility(View.INVISIBLE)
                        }
                    }
                }
            }
        }
    }
}
