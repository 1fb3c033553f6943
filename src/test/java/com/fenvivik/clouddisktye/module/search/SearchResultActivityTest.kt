package com.fenvivik.clouddisktye.module.search

import android.Manifest
import android.os.Environment
import android.view.View
import android.view.inputmethod.EditorInfo
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.util.IntentStarter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Tests the search result page for the word n over eleven files, n0 to n10, plus one file that
 * does not match. It sorts and pages the results, then acts on single rows through their more
 * sheet and checks each effect on the backend. The activity field is set once the page starts and
 * is read by every helper. names follows the page's fileList, so each step waits on it before
 * asserting.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultActivityTest {

    private lateinit var activity: SearchResultActivity

    private fun names() = activity.fileList!!.map { it.name!! }

    /**
     * Scrolls to the row first so the RecyclerView binds a holder for that position. A name
     * missing from the list gives index -1, and the !! fails.
     */
    private fun row(name: String): View {
        activity.binding.recyclerView.scrollToPosition(names().indexOf(name))
        AppRunner.settle()
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(names().indexOf(name))!!.itemView
    }

    private fun sheet(name: String): DialogFileMoreBinding {
        row(name).findViewById<View>(R.id.iv_more)!!.performClick()
        AppRunner.settle()
        // Reads the sheet from the page's own moreDialog field rather than from the fragment
        // manager.
        return activity.moreDialog!!.binding!!
    }

    /**
     * Takes the last matching fragment, which is the one shown most recently.
     */
    private inline fun <reified T> dialog() = activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    @Test
    fun pagesSortedResultsAndActsOnThemFromTheSheet() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // File n{i} gets size 11 - i, so n0 is the largest at 11 and n10 the smallest at 1. Sorted
        // biggest first, n0 to n9 fill the first page of ten and n10 falls on the second.
        ScreensB.start(93)
        (0..10).forEach { ScreensB.upload(93, "n$it.txt", "${11 - it}") }
        // other.txt contains no n, so the first search does not list it.
        ScreensB.upload(93, "other.txt", "1")
        // Gives n2.txt the content two, which the download below saves as 3 bytes.
        ScreensB.store(93, "n2.txt", "two")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        IntentStarter(app).putExtra("intent_search_file_name", "n").startActivity(SearchResultActivity::class.java, null)
        activity = AppRunner.launch(ScreensB.startedIntent()) as SearchResultActivity
        // The first page holds ten of the eleven matches.
        ScreensB.waitUntil { names().size == 10 }

        // 最大 sorts by size, biggest first; scrolling to the end loads the second page.
        activity.onClickSreen(activity.binding.tvScreen)
        activity.filterWindow!!.getPopupWindow()!!.contentView.findViewById<View>(R.id.tv_five)!!.performClick()
        ScreensB.waitUntil { names() == (0..9).map { "n$it.txt" } }
        // Scrolling far past the end triggers loading the next page, which adds n10.
        activity.binding.recyclerView.scrollBy(0, 100_000)
        ScreensB.waitUntil { names().size == 11 }
        assertEquals((0..10).map { "n$it.txt" }, names())

        // A tap records a recent view.
        row("n1.txt").performClick()
        // Polls the backend, because recording a view changes nothing in this list.
        ScreensB.waitUntil { runBlocking { ScreensB.api.getRecentScanList("93", "", "", "") }.data!!.isNotEmpty() }
        assertEquals(listOf("n1.txt"), ScreensB.api.getRecentScanList("93", "", "", "").data!!.map { it.name })

        sheet("n0.txt").tvCollect.performClick()
        ScreensB.waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertEquals(listOf("n0.txt"), ScreensB.api.getCollectFile("93", "", "", "").data!!.map { it.name })

        sheet("n2.txt").tvDownlaod.performClick()
        val saved = File(Environment.getExternalStorageDirectory(), "Download/ExampleCloud/n2.txt")
        ScreensB.waitUntil { saved.exists() && saved.length() == 3L }
        assertEquals("two", saved.readText())

        sheet("n3.txt").tvRename.performClick()
        AppRunner.settle()
        val rename = dialog<CommonBindDialog<DialogRenameFileBinding>>().binding!!
        rename.etTitle.setText("")
        rename.tvSure.performClick()
        // An empty name is refused with a toast and no rename happens.
        assertEquals("请输入文件名称", ShadowToast.getTextOfLatestToast())
        rename.etTitle.setText("m3")
        rename.tvSure.performClick()
        ScreensB.waitUntil { "n3.txt" !in names() }

        sheet("n4.txt").tvDelete.performClick()
        AppRunner.settle()
        dialog<CommonBindDialog<DialogDeleteFileBinding>>().binding!!.tvDelete.performClick()
        ScreensB.waitUntil { "n4.txt" !in names() }
        // The renamed n3 and the deleted n4 are no longer listed, and n4 appears in the recycle
        // bin.
        assertEquals((0..10).filter { it != 3 && it != 4 }.map { "n$it.txt" }, names())
        assertEquals(listOf("n4.txt"), ScreensB.api.getRecycleList("93", "", "", "").data!!.files!!.map { it!!.name })

        // The page's own field searches the word typed into it.
        activity.binding.etSearch.setText("other")
        // A new word in the page's field replaces the results, and other.txt is the only file that
        // matches it.
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ScreensB.waitUntil { names() == listOf("other.txt") }
        assertEquals(listOf("other.txt"), names())
    }
}
