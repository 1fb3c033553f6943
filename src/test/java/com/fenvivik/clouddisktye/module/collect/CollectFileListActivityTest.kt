/*
 * Exercises the favourites screen end to end under Robolectric. Each test seeds a user's files
 * through ScreensB, marks them as favourites with doCollectFile, starts CollectFileListActivity
 * through IntentStarter and hands the recorded intent to AppRunner.launch. Actions go through each
 * row's more sheet, opened by clicking that row's moreIcon. The tests then wait with
 * ScreensB.waitUntil on the view model's mList, or on the backend, before asserting. Each test
 * uses a user id of its own, so files one test leaves on the backend never reach another test's
 * list.
 */
package com.fenvivik.clouddisktye.module.collect

import android.Manifest
import android.os.Environment
import android.view.View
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CollectFileListActivityTest {

    /**
     * Set by each test right after launch; sheet, dialog and names all read it.
     */
    private lateinit var activity: CollectFileListActivity

    /** Opens the more sheet of the favourite named [name]. */
    private fun sheet(name: String): DialogFileMoreBinding {
        // The index in mList is used as the adapter position, which holds only while the adapter
        // shows mList in that order and the row's view holder is laid out; otherwise the !! below
        // throws.
        val row = activity.getViewModel().mList.indexOfFirst { it.name == name }
        activity.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.moreIcon)!!.performClick()
        // Settled first so the sheet exists before moreDialog is read.
        AppRunner.settle()
        return activity.moreDialog!!.binding!!
    }

    /**
     * Returns the last matching fragment, the dialog shown most recently; type arguments are
     * erased, so only the CommonBindDialog class is matched and the binding type in T is not
     * checked.
     */
    private inline fun <reified T> dialog() = activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    /**
     * Sorted so the assertions do not depend on the order the list shows.
     */
    private fun names() = activity.getViewModel().mList.map { it.name!! }.sorted()

    @Test
    fun downloadsRenamesTakesOutAndDeletesFavourites() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ScreensB.start(92)
        listOf("a.txt", "b.txt", "c.txt").forEach { ScreensB.upload(92, it, "1") }
        // Only a.txt gets stored content, "hello", which the download below must return; the other
        // two are records only.
        ScreensB.store(92, "a.txt", "hello")
        // Every top-level file of user 92 becomes a favourite, so the list starts with three rows.
        ScreensB.api.getMyFileList("92", "", "", "").data!!.last().appNetFiles!!.forEach { ScreensB.api.doCollectFile(it.id, "92") }
        // Storage permissions are granted before launch so the download can write to external
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        IntentStarter(app).startActivity(CollectFileListActivity::class.java, null)
        activity = AppRunner.launch(ScreensB.startedIntent()) as CollectFileListActivity
        ScreensB.waitUntil { activity.binding.recyclerView.adapter?.itemCount == 3 }
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), names())

        sheet("a.txt").tvDownlaod.performClick()
        // This screen saves under Download/SampleVault.
        val saved = File(Environment.getExternalStorageDirectory(), "Download/SampleVault/a.txt")
        // Waiting for both the file and downloadFinished means the content is read only after the
        // download reports it is done.
        ScreensB.waitUntil { saved.exists() && activity.getViewModel().downloadFinished.value == true }
        assertEquals("hello", saved.readText())

        sheet("b.txt").tvRename.performClick()
        AppRunner.settle()
        val rename = dialog<CommonBindDialog<DialogRenameFileBinding>>().binding!!
        // Only the base name is typed; the .txt extension is kept, so b.txt becomes z.txt.
        rename.etTitle.setText("z")
        rename.tvSure.performClick()
        ScreensB.waitUntil { names() == listOf("a.txt", "c.txt", "z.txt") }
        assertEquals(listOf("a.txt", "c.txt", "z.txt"), names())

        // 取消收藏 takes the file out of the favourites only.
        sheet("c.txt").tvCollect.performClick()
        ScreensB.waitUntil { names().size == 2 }
        assertEquals(listOf("a.txt", "z.txt"), names())

        // The sheet hides delete; its listener still moves the file to the recycle bin.
        sheet("a.txt").tvDelete.performClick()
        AppRunner.settle()
        // The tvDelete of the confirm dialog, not the one on the sheet, carries out the delete.
        dialog<CommonBindDialog<DialogDeleteFileBinding>>().binding!!.tvDelete.performClick()
        ScreensB.waitUntil { names() == listOf("z.txt") }
        // Only a.txt is in the recycle bin, since c.txt was only taken out of the favourites.
        assertEquals(listOf("a.txt"), ScreensB.api.getRecycleList("92", "", "", "").data!!.files!!.map { it!!.name })
    }

    @Test
    fun renamesAFavouriteWithoutSuffixWithoutATrailingDot() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ScreensB.start(95)
        ScreensB.upload(95, "README", "1")
        ScreensB.api.getMyFileList("95", "", "", "").data!!.last().appNetFiles!!.forEach { ScreensB.api.doCollectFile(it.id, "95") }
        IntentStarter(app).startActivity(CollectFileListActivity::class.java, null)
        activity = AppRunner.launch(ScreensB.startedIntent()) as CollectFileListActivity
        ScreensB.waitUntil { activity.binding.recyclerView.adapter?.itemCount == 1 }

        sheet("README").tvRename.performClick()
        AppRunner.settle()
        val rename = dialog<CommonBindDialog<DialogRenameFileBinding>>().binding!!
        // README has no dot, so the new name must come back as NOTES alone, with no suffix added.
        rename.etTitle.setText("NOTES")
        rename.tvSure.performClick()
        // Waits for any change to the list, then checks the exact new name.
        ScreensB.waitUntil { names() != listOf("README") }
        assertEquals(listOf("NOTES"), names())
    }

    @Test
    fun copyRowOpensTheCopyPageForTheFavourite() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ScreensB.start(94)
        ScreensB.upload(94, "a.txt", "1")
        ScreensB.api.getMyFileList("94", "", "", "").data!!.last().appNetFiles!!.forEach { ScreensB.api.doCollectFile(it.id, "94") }
        IntentStarter(app).startActivity(CollectFileListActivity::class.java, null)
        activity = AppRunner.launch(ScreensB.startedIntent()) as CollectFileListActivity
        ScreensB.waitUntil { activity.binding.recyclerView.adapter?.itemCount == 1 }

        // 复制 (FileActionClickListener 1) closes the sheet and opens the copy page for the file.
        sheet("a.txt").tvCopy.performClick()
        // The copy page is read from the application's started activities, as with the screen's
        // own launch.
        val copy = ScreensB.startedIntent()
        assertEquals("com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity", copy.component!!.className)
        // The intent must carry the favourite's id; both int extras default to 0 when absent, so a
        // missing extra fails the checks below.
        assertEquals(activity.getViewModel().mList[0].id, copy.getStringExtra("intent_file_id"))
        assertEquals(2, copy.getIntExtra("intent_operate_type", 0))
        assertEquals(1, copy.getIntExtra("intent_is_once_one", 0))
    }
}
