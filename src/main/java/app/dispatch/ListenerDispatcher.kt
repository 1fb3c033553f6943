/*
 * Adapts several listener interfaces to one object. kind picks the target type only in the Boolean
 * overload of a and in onLoadMore. onItemClick, the Int overload of a, and onProgress each cast
 * target to one fixed type. Each branch casts before use, so a mismatched target throws
 * ClassCastException. The callbacks forward seek, load-more, menu-click and upload-progress events
 * into fields of fragments, activities and view models.
 */
package app.dispatch

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.FadeInAndOutFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditMenuContentLayout
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditMenuAdapter
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentCallback
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.fenvivik.clouddisktye.module.filelist.DiskFileListActivity
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageViewModel
import com.fenvivik.clouddisktye.module.search.SearchResultActivity

class ListenerDispatcher(val target: Any?, val kind: Int) : OSSProgressCallback<PutObjectRequest>,
    MySeekBar.c, OnLoadMoreListener, EditMenuAdapter.OnItemClickListener,
    AudioVerticalSeekBar.a_2 {

    override fun a(p0: Boolean) {
        // Kind 1 feeds FadeInAndOutFragment and every other kind feeds a TextStyleHolder. In both
        // cases, true sends the current value as text to P and false sends an empty string.
        when (kind) {
            1 -> {
                (target as FadeInAndOutFragment).let { fragment ->
                    fragment.g.P(
                        if (p0) fragment.v.toString() else ""
                    )
                }
            }
            else -> {
                (target as EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder).let { holder ->
                    holder.`this$1`.`this$0`.editorViewModel.P(
                        if (p0) StringBuilder().append(holder.b.progress.toInt())
                            .append("").toString() else ""
                    )
                }
            }
        }
    }

    /**
     * kind 4 expects DiskFileListActivity and any other kind SearchResultActivity.
     */
    override fun onLoadMore(request: SmartRefreshLayout) {
        when (kind) {
            4 -> {
                (target as DiskFileListActivity).let { activity ->
                    val layout = request
                    // The load-more state ends 1500 ms later, whenever the load below finishes.
                    layout.finishLoadMore(1500)
                    // needRefresh is cleared before the switch, so loadFiles always receives false
                    // from this path. The 7 and 6 branches do not read it.
                    activity.needRefresh = false
                    // fileType 7 (recently uploaded) and 6 (recently viewed) have their own refresh
                    // calls. Every other type goes to loadFiles with its number as a string.
                    when (activity.fileType) {
                        7 -> {
                            activity.getViewModel()
                                .refreshSortedFiles(activity.userId, activity.sortOrder)
                        }

                        6 -> {
                            activity.getViewModel()
                                .refreshRecentFiles(activity.userId, activity.sortOrder)
                        }

                        else -> {
                            activity.getViewModel()
                                .loadFiles(
                                    activity.userId,
                                    activity.fileType.toString(),
                                    activity.sortOrder,
                                    activity.needRefresh
                                )
                        }
                    }
                }
            }
            else -> {
                (target as SearchResultActivity).let { activity ->
                    val layout = request
                    // This uses the same fixed 1500 ms end as the file-list branch, whenever
                    // searchWithSort finishes.
                    layout.finishLoadMore(1500)
                    // resetPage is cleared first, so searchWithSort always gets false here.
                    activity.resetPage = false
                    activity.getViewModel().searchWithSort(
                        activity.searchFileName,
                        activity.userId,
                        activity.sortOrder,
                        activity.resetPage
                    )
                }
            }
        }
    }

    override fun onItemClick(p0: Int, p1: Int) {
        (target as EditMenuContentLayout).let { target ->
            val data = target.f ?: return
            if (p1 >= data.size) return
            target.l?.let {
                val listener = it as MenuFragmentCallback
                // e.S() runs on every in-range click, including clicks that the 150 ms check then
                // drops.
                listener.fragment.e.S()
                // Ignore clicks that follow each other within 150 ms
                if (System.currentTimeMillis() - listener.fragment.s >= 150L) {
                    // s holds the last accepted time. Clicks at 1000 and 1100 ms leave s at 1000
                    // and drop the second, while a click at 1160 is accepted. s is updated even
                    // when p is null. onMenuClick always gets 0, whatever p0 and p1 are.
                    listener.fragment.s = System.currentTimeMillis()
                    if (listener.fragment.p != null) {
                        MenuRouter.Holder.INSTANCE.onMenuClick(0)
                    }
                }
            }
        }
    }

    override fun a(progress: Int) {
        (this.target as AudioBalancePanelFragment).let { target ->
            target.K()
            target.presetViewModel.j = progress
        }
    }

    override fun onProgress(p0: PutObjectRequest?, p1: Long, p2: Long) {
        (target as MiddlePageViewModel).let {
            // The percentage is the float ratio times 100, truncated, so 512 of 2048 bytes gives
            // 25. A p2 of 0 makes the result NaN or infinite, which toInt turns into 0 or
            // Int.MAX_VALUE.
            it.uploadProgress.postValue((p1.toFloat() / p2 * 100).toInt())
            // postValue delivers both values on the main thread, so this callback may run on any
            // thread. uploading is set to true on every tick.
            it.uploading.postValue(true)
        }
    }
}
