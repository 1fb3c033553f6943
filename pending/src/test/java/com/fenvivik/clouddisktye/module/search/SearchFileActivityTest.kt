package com.fenvivik.clouddisktye.module.search

import android.view.inputmethod.EditorInfo
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.databinding.DialogDeleteSearchHistoryBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.util.IntentStarter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchFileActivityTest {

    private fun open(): SearchFileActivity {
        IntentStarter(RuntimeEnvironment.getApplication()).startActivity(SearchFileActivity::class.java, null)
        return AppRunner.launch(ScreensB.startedIntent()) as SearchFileActivity
    }

    @Test
    fun showsTheHistorySearchesFromTheKeyboardAndDeletesTheHistory() = runBlocking {
        ScreensB.start(91)
        listOf("old", "new").forEach { ScreensB.api.getSearchFileList(it, "91", "", "", "", "1", "10") }
        val activity = open()
        val chips = activity.binding.flowList
        ScreensB.waitUntil { chips.childCount == 2 }
        assertEquals("new", (chips.getChildAt(0) as android.widget.TextView).text.toString())

        // A chip searches its word; the keyboard's search action searches what was typed.
        chips.getChildAt(1).performClick()
        assertEquals("old", ScreensB.startedIntent().getStringExtra("intent_search_file_name"))
        activity.binding.etSearch.setText("report")
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val intent = ScreensB.startedIntent()
        assertEquals(SearchResultActivity::class.java.name, intent.component!!.className)
        assertEquals("report", intent.getStringExtra("intent_search_file_name"))

        activity.binding.etSearch.setText("")
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())

        activity.onDeleteHistory(activity.binding.root)
        AppRunner.settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonBindDialog<DialogDeleteSearchHistoryBinding>>().single()
        dialog.binding!!.tvDelete.performClick()
        ScreensB.waitUntil { chips.childCount == 0 }
        assertEquals(0, chips.childCount)
        assertTrue(ScreensB.api.getSearchHistory("91").isEmpty())
    }
}
