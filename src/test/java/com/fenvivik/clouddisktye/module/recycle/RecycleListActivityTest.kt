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

    private fun row(list: RecyclerView, position: Int, id: Int): View =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!

    @Test
    fun restoresTheSelectedOneThenClearsTheRest() = runBlocking {
        ScreensB.start(51)
        val api = ScreensB.api
        val folder = api.doMakeFileDir("F", "0", "51", "", "", "", "1", "10").data!!
        listOf("a.txt", "b.txt", "c.txt").forEach { ScreensB.upload(51, it, "1") }
        val files = api.getMyFileList("51", "", "", "").data!!.last().appNetFiles!!.map { it.id!! }
        api.doRemoveFile("51", files, "", "", "", "1", "10")
        api.doRemoveFolder("51", listOf(folder), "", "", "", "1", "10")

        IntentStarter(RuntimeEnvironment.getApplication()).startActivity(RecycleListActivity::class.java, null)
        val activity = AppRunner.launch(ScreensB.startedIntent()) as RecycleListActivity
        val binding = activity.binding as ActivityRecycleListBinding
        val list = binding.recyclerView
        ScreensB.waitUntil { list.adapter?.itemCount == 4 }
        assertEquals(4, list.adapter!!.itemCount)

        // A row's more button opens its sheet.
        row(list, 0, R.id.img_more).performClick()
        AppRunner.settle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CommonBottomDialog<DialogRecyleFileMoreBinding>>().single()
        sheet.dismiss()

        // A long press starts the selection; the folder (listed last) is selected and restored.
        row(list, 0, R.id.items).performLongClick()
        AppRunner.settle()
        assertEquals(View.VISIBLE, binding.llBottom.visibility)
        row(list, 3, R.id.img_select).performClick()
        AppRunner.settle()
        assertEquals("已选择1项", binding.tvTitle.text.toString())
        activity.onRestore(binding.root)
        ScreensB.waitUntil { list.adapter?.itemCount == 3 }
        assertEquals(listOf("F"), api.getMyFileList("51", "", "", "").data!!.let { it.dropLast(1).map { f -> f.name } + it.last().appNetFiles!!.map { f -> f.name } })

        // Clearing deletes the remaining three for good.
        activity.onClear(binding.root)
        AppRunner.settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonBindDialog<DialogHintLayoutBinding>>().single()
        dialog.binding!!.tvSure.performClick()
        ScreensB.waitUntil { binding.llNoneData.visibility == View.VISIBLE }
        assertEquals(0, api.getRecycleList("51", "", "", "").data!!.files!!.size)
        assertEquals(View.VISIBLE, binding.llNoneData.visibility)
    }
}
