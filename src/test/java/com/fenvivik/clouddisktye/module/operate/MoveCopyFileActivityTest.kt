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

    private fun await(live: MutableLiveData<Boolean>) {
        val end = System.currentTimeMillis() + 10_000
        while (live.value != true) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        live.value = false
    }

    @Test
    fun copiesTheFileIntoTheFolderOpened() = runBlocking {
        ScreensB.start(61)
        val api = ScreensB.api
        val target = api.doMakeFileDir("A", "0", "61", "", "", "", "1", "10").data!!
        api.doMakeFileDir("B", "0", "61", "", "", "", "1", "10")
        ScreensB.upload(61, "x.txt", "1")
        val file = api.getMyFileList("61", "", "", "").data!!.last().appNetFiles!!.single().id!!

        val intent = Intent(RuntimeEnvironment.getApplication(), MoveCopyFileActivity::class.java)
            .putExtra("intent_file_id", file).putExtra("intent_operate_type", 2).putExtra("intent_is_once_one", 1)
        val activity = AppRunner.launch(intent) as MoveCopyFileActivity
        await(activity.viewModel.foldersLoaded)
        AppRunner.settle()
        val list = activity.binding.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("复制到此", activity.binding.tvRight.text.toString())

        // Tapping folder A opens it: its (empty) list and a second breadcrumb level.
        list.findViewHolderForAdapterPosition(activity.viewModel.folders.indexOfFirst { it.name == "A" })!!.itemView.performClick()
        await(activity.viewModel.foldersLoaded)
        assertEquals(2, activity.binding.recyclerViewHorizontal.adapter!!.itemCount)

        activity.binding.tvRight.performClick()
        await(activity.viewModel.success)
        assertEquals(listOf("x.txt"), api.getCurrentFileList(target, "", "", "").data!!.appNetFiles!!.map { it.name })
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
