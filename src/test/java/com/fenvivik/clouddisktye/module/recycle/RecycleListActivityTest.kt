/*
 * Tests the recycle bin page against the backend. Each test seeds user files and removes them
 * through the API so they sit in the bin. It then opens the page through the recorded intent and
 * drives its rows, sheets and selection bar. Restores and clears are checked both in the page's
 * item count and in what the backend lists afterwards. Every tap is followed by settle or a wait,
 * since dialogs and reloads complete on the main looper.
 */
package com.fenvivik.clouddisktye.module.recycle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.ActivityRecycleListBinding
import com.fenvivik.clouddisktye.databinding.DialogHintLayoutBinding
import com.fenvivik.clouddisktye.databinding.DialogRecyleFileMoreBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.welsalia.base.util.IntentStarter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecycleListActivityTest {

    /**
     * Finds a child view of the row bound at position. The row must already be laid out, or the
     * first !! throws.
     */
    private fun row(list: RecyclerView, position: Int, id: Int): View =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!

    @Test
    fun restoresOneFromItsSheetAndOneSelectedThenClearsTheRest() = runBlocking {
        ScreensB.start(51)
        val api = ScreensB.api
        // Seeds folder F and files a, b and c, then removes the three files and the folder,
        // leaving four items in the bin.
        val folder = api.doMakeFileDir("F", "0", "51", "", "", "", "1", "10").data!!
        listOf("a.txt", "b.txt", "c.txt").forEach { ScreensB.upload(51, it, "1") }
        val files = api.getMyFileList("51", "", "", "").data!!.last().appNetFiles!!.map { it.id!! }
        api.doRemoveFile("51", files, "", "", "", "1", "10")
        api.doRemoveFolder("51", listOf(folder), "", "", "", "1", "10")

        IntentStarter(RuntimeEnvironment.getApplication()).startActivity(RecycleListActivity::class.java, null)
        val activity = AppRunner.launch(ScreensB.startedIntent()) as RecycleListActivity
        val binding = activity.binding as ActivityRecycleListBinding
        val list = binding.recyclerView
        // Waits for all four, because the page loads them asynchronously.
        ScreensB.waitUntil { list.adapter?.itemCount == 4 }
        assertEquals(4, list.adapter!!.itemCount)

        // The first row's sheet restores it.
        row(list, 0, R.id.img_more).performClick()
        AppRunner.settle()
        // The bottom sheet opened by the row's more icon must be the only one of its type.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CommonBottomDialog<DialogRecyleFileMoreBinding>>().single()
        sheet.binding!!.rlHuifu.performClick()
        // Restoring the first row from the sheet leaves three items.
        ScreensB.waitUntil { list.adapter?.itemCount == 3 }

        // A long press starts the selection; the folder (listed last) is selected and restored.
        row(list, 0, R.id.items).performLongClick()
        AppRunner.settle()
        assertEquals(View.VISIBLE, binding.llBottom.visibility)
        // With selection mode on, row 2 is the folder, which the test's comment places last among
        // the three. The title then counts one selected item.
        row(list, 2, R.id.img_select).performClick()
        AppRunner.settle()
        assertEquals("已选择1项", binding.tvTitle.text.toString())
        // Calls the page's restore handler directly, passing the root as its view. Afterwards two
        // items remain in the bin, and the backend's top level lists F and a.txt: the folder, then
        // the file restored earlier.
        activity.onRestore(binding.root)
        ScreensB.waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(listOf("F", "a.txt"), api.getMyFileList("51", "", "", "").data!!.let { it.dropLast(1).map { f -> f.name } + it.last().appNetFiles!!.map { f -> f.name } })

        // Clearing deletes the remaining two for good.
        activity.onClear(binding.root)
        AppRunner.settle()
        // Clearing asks through a hint dialog, and only its sure button empties the bin. After
        // that the backend's list is empty and the empty-state view shows.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonBindDialog<DialogHintLayoutBinding>>().single()
        dialog.binding!!.tvSure.performClick()
        ScreensB.waitUntil { binding.llNoneData.visibility == View.VISIBLE }
        assertEquals(0, api.getRecycleList("51", "", "", "").data!!.files!!.size)
        assertEquals(View.VISIBLE, binding.llNoneData.visibility)
    }

    @Test
    fun checkAllAfterACancelledCheckAllSelectsEveryItem() = runBlocking {
        // Seeds two removed files for the check-all case.
        ScreensB.start(52)
        listOf("a.txt", "b.txt").forEach { ScreensB.upload(52, it, "1") }
        val files = ScreensB.api.getMyFileList("52", "", "", "").data!!.last().appNetFiles!!.map { it.id!! }
        ScreensB.api.doRemoveFile("52", files, "", "", "", "1", "10")
        IntentStarter(RuntimeEnvironment.getApplication()).startActivity(RecycleListActivity::class.java, null)
        val activity = AppRunner.launch(ScreensB.startedIntent()) as RecycleListActivity
        val binding = activity.binding as ActivityRecycleListBinding
        val list = binding.recyclerView
        ScreensB.waitUntil { list.adapter?.itemCount == 2 }

        row(list, 0, R.id.items).performLongClick()
        AppRunner.settle()
        // Makes a first selection with check all, after which cancel ends selection mode.
        activity.onCheckAllOrUncheck(binding.tvCheck)
        AppRunner.settle()
        activity.onCancel(binding.imgCancel)
        AppRunner.settle()

        row(list, 0, R.id.items).performLongClick()
        AppRunner.settle()
        // A second check all after the cancel must select both items, and the check button then
        // reads the cancel text.
        activity.onCheckAllOrUncheck(binding.tvCheck)
        AppRunner.settle()
        assertEquals("已选择2项", binding.tvTitle.text.toString())
        assertEquals("取消", binding.tvCheck.text.toString())
    }
}
