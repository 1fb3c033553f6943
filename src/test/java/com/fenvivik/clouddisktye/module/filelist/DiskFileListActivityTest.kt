/*
 * Drives the per-type list screen the way a user reaches it. Tabs.start opens the app for a user,
 * a click on the home tab's 视频 entry starts DiskFileListActivity, and Tabs.started returns that
 * activity. The tests seed files through ScreensB before opening the list, then exercise
 * scrolling, the sort popup, a synthetic pull-down, the layout switch and each row's more sheet.
 * After each action they wait with ScreensB.waitUntil on the activity's fileList, on toasts or on
 * the backend. The sort popup is a private field and is reached by reflection.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.databinding.ActivityDiskFileListBinding
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.home_tab.Tabs
import com.fenvivik.clouddisktye.widget.FilterPopupWindow
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The list of one kind of file, opened from the home tab. */
@RunWith(RobolectricTestRunner::class)
class DiskFileListActivityTest {

    /** Opens the videos' list from the home tab of the app started for [user]. */
    private fun openVideos(user: Long): DiskFileListActivity {
        val tabs = Tabs.start(user)
        Tabs.click(Tabs.page<HomePageFragment>(tabs, 0).binding.root, "视频")
        return Tabs.started() as DiskFileListActivity
    }

    /**
     * Keeps fileList's own order, so sort results can be asserted directly.
     */
    private fun names(activity: DiskFileListActivity) = activity.fileList!!.map { it.name!! }

    /** The sort popup the list made for its sort button. */
    private fun DiskFileListActivity.filterPopupWindowForTest() =
        DiskFileListActivity::class.java.getDeclaredField("filterPopup").apply { isAccessible = true }.get(this) as FilterPopupWindow

    @Test
    fun pagesSortsRefreshesAndSwitchesToTheGrid() {
        ScreensB.start(621)
        (0 until 12).forEach { ScreensB.upload(621, "v${it.toString().padStart(2, '0')}.mp4", "1") }
        // The audio file is not a video, so the list must top out at 12, not 13.
        ScreensB.upload(621, "a.mp3", "1")
        val activity = openVideos(621)
        val binding = activity.binding as ActivityDiskFileListBinding
        assertEquals("视频", binding.tvTitle.text.toString())
        ScreensB.waitUntil { names(activity).size == 10 }
        assertEquals(10, names(activity).size)

        // Scrolled to its end, the list loads the next ten: the last two videos.
        binding.recyclerView.scrollBy(0, 100_000)
        ScreensB.waitUntil { names(activity).size == 12 }
        // Compared sorted, as only the content across both pages is checked here.
        assertEquals((0 until 12).map { "v${it.toString().padStart(2, '0')}.mp4" }.sorted(), names(activity).sorted())

        activity.onClickScreen(binding.tvScreen)
        // tvTwo is the Z-A choice, as the button's text checked below shows.
        activity.filterPopupWindowForTest().tvTwo.performClick()
        ScreensB.waitUntil { names(activity).firstOrNull() == "v11.mp4" }
        assertEquals("Z-A", binding.tvScreen.text.toString())
        assertEquals(listOf("v11.mp4", "v10.mp4"), names(activity).take(2))

        // A new video appears on a pull down.
        ScreensB.upload(621, "v99.mp4", "1")
        // Down at y 10, move to y 400 after 50 ms, up at y 800 after 100 ms: a drag long enough
        // for the refresh layout to reload.
        val down = SystemClock.uptimeMillis()
        binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100f, 400f, 0))
        binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100f, 800f, 0))
        ScreensB.waitUntil { names(activity).firstOrNull() == "v99.mp4" }
        assertEquals("v99.mp4", names(activity).first())

        // Switching to the grid replaces both the layout manager and the adapter.
        activity.onChangeLayout(binding.imgGrid)
        AppRunner.settle()
        assertTrue(binding.recyclerView.layoutManager is GridLayoutManager)
        assertTrue(binding.recyclerView.adapter is DiskFileGridAdapter)
    }

    @Test
    fun moreSheetCollectsAndDeletesWithTheListsSort() = runBlocking {
        ScreensB.start(622)
        listOf("a.mp4", "b.mp4", "c.mp4").forEach { ScreensB.upload(622, it, "1") }
        val activity = openVideos(622)
        ScreensB.waitUntil { names(activity).size == 3 }
        fun sheet(name: String): DialogFileMoreBinding {
            // Opens the sheet by invoking the adapter's more callback with the row's bean instead
            // of clicking a view.
            activity.linearAdapter!!.onMoreClickListener!!.invoke(activity.fileList!!.single { it.name == name })
            return Tabs.dialog<CommonBottomDialog<DialogFileMoreBinding>>(activity).binding!!
        }

        sheet("b.mp4").tvCollect.performClick()
        // The success toast is awaited before the favourites are read from the backend.
        ScreensB.waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertEquals(listOf("b.mp4"), ScreensB.api.getCollectFile("622", "", "", "").data!!.map { it.name })

        // Set directly; the reload after the delete must follow this order, giving c.mp4 and then
        // a.mp4.
        activity.sortOrder = "Z-A"
        sheet("b.mp4").tvDelete.performClick()
        Tabs.dialog<CommonBindDialog<DialogDeleteFileBinding>>(activity).binding!!.tvDelete.performClick()
        ScreensB.waitUntil { names(activity).size == 2 }
        // The list reloads after the delete, in the list's own order.
        assertEquals(listOf("c.mp4", "a.mp4"), names(activity))
        assertEquals(listOf("b.mp4"), ScreensB.api.getRecycleList("622", "", "", "").data!!.files!!.map { it!!.name })
    }

    @Test
    fun movesAFileWhoseNameHasASpace() {
        ScreensB.start(623)
        // The space in the name must not stop the move page from being started.
        ScreensB.upload(623, "my clip.mp4", "1")
        val activity = openVideos(623)
        ScreensB.waitUntil { names(activity).size == 1 }
        activity.linearAdapter!!.onMoreClickListener!!.invoke(activity.fileList!!.single())
        Tabs.dialog<CommonBottomDialog<DialogFileMoreBinding>>(activity).binding!!.tvMove.performClick()
        assertEquals("com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity", ScreensB.startedIntent()?.component?.className)
    }
}
