/*
 * Tests the move and copy page for one file. open seeds a user with folders A and B and file x.txt
 * at the top level, launches the page for x.txt and waits for its folder list. Each test then
 * opens A, taps the right button and checks the backend listing. The page reports through live
 * data flags, which await polls.
 */
package com.fenvivik.clouddisktye.module.operate

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.module.ScreensB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoveCopyFileActivityTest {

    /**
     * Polls on the real clock for up to 10 seconds, sleeping 5 ms and running the main looper on
     * each turn so posted results arrive. It then sets the flag back to false, so the next await
     * waits for a new true instead of seeing the old one.
     */
    private fun await(live: MutableLiveData<Boolean>) {
        val end = System.currentTimeMillis() + 10_000
        while (live.value != true) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        live.value = false
    }

    /** Opens the page for [user]'s file x.txt at the top level, with folders A and B; returns it and A's id. */
    private fun open(user: Long, operateType: Int): Pair<MoveCopyFileActivity, String> = runBlocking {
        ScreensB.start(user)
        val api = ScreensB.api
        // Keeps A's id as the target that the file checks read back.
        val target = api.doMakeFileDir("A", "0", "$user", "", "", "", "1", "10").data!!
        api.doMakeFileDir("B", "0", "$user", "", "", "", "1", "10")
        ScreensB.upload(user, "x.txt", "1")
        // The last listing entry holds the top-level files. x.txt is the only one, so single takes
        // its id.
        val file = api.getMyFileList("$user", "", "", "").data!!.last().appNetFiles!!.single().id!!

        val intent = Intent(RuntimeEnvironment.getApplication(), MoveCopyFileActivity::class.java)
            .putExtra("intent_file_id", file).putExtra("intent_operate_type", operateType).putExtra("intent_is_once_one", 1)
        val activity = AppRunner.launch(intent) as MoveCopyFileActivity
        // The page must finish loading folders before the tests read its list or tap rows.
        await(activity.viewModel.foldersLoaded)
        AppRunner.settle()
        activity to target
    }

    /**
     * Returns only the names of the user's top-level files, from the last listing entry; folders
     * are not included.
     */
    private fun topFiles(user: Long) = runBlocking { ScreensB.api.getMyFileList("$user", "", "", "").data!!.last().appNetFiles!!.map { it.name } }

    private fun filesOf(folder: String) = runBlocking { ScreensB.api.getCurrentFileList(folder, "", "", "").data!!.appNetFiles!!.map { it.name } }

    @Test
    fun copiesTheFileIntoTheFolderOpened() {
        val (activity, target) = open(61, 2)
        val list = activity.binding.recyclerView
        // The list shows two rows, matching the two folders A and B.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("复制到此", activity.binding.tvRight.text.toString())

        // Tapping folder A opens it: its (empty) list and a second breadcrumb level.
        list.findViewHolderForAdapterPosition(activity.viewModel.folders.indexOfFirst { it.name == "A" })!!.itemView.performClick()
        await(activity.viewModel.foldersLoaded)
        assertEquals(2, activity.binding.recyclerViewHorizontal.adapter!!.itemCount)

        activity.binding.tvRight.performClick()
        // Copying leaves x.txt in A and also at the top level.
        await(activity.viewModel.success)
        assertEquals(listOf("x.txt"), filesOf(target))
        assertEquals(listOf("x.txt"), topFiles(61))
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun movesTheFileOutOfItsFolder() {
        val (activity, target) = open(62, 1)
        assertEquals("移动到此", activity.binding.tvRight.text.toString())
        activity.binding.recyclerView.findViewHolderForAdapterPosition(activity.viewModel.folders.indexOfFirst { it.name == "A" })!!.itemView.performClick()
        await(activity.viewModel.foldersLoaded)

        activity.binding.tvRight.performClick()
        await(activity.viewModel.success)
        assertEquals(listOf("x.txt"), filesOf(target))
        // Moving leaves x.txt only in A. The top level has no files left, while A and B remain as
        // folders.
        assertEquals(emptyList<String>(), topFiles(62))
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast())
    }
}
