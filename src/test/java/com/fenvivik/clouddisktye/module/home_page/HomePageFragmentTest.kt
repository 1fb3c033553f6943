/*
 * Tests the home tab inside the full app. Tabs.start opens the tabbed screen for a user, and
 * Tabs.page gives its first page, the HomePageFragment. Entries on the page are found by their
 * text through Tabs.click, and sheets and dialogs by their binding class through Tabs.dialog.
 * Results are checked on the fragment's fileList, on toasts, or on the backend through the
 * uploaded, folders and collected helpers. Tests that seed data call ScreensB.start first; the
 * others begin straight from Tabs.start.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.app.Activity
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.crypto.FilePickerActivity
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.databinding.FragmentHomePageBinding
import com.fenvivik.clouddisktye.module.download.MyDownloadActivity
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import java.io.File
import org.robolectric.Shadows.shadowOf
import com.fenvivik.clouddisktye.module.ScreensB
import com.fenvivik.clouddisktye.module.home_tab.Tabs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home tab, as the app shows it after its start. */
@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {

    @Test
    fun showsRecentlyViewedThenUploadedAndOpensTheOtherScreens() = runBlocking {
        ScreensB.start(601)
        ScreensB.upload(601, "a.txt", "1")
        ScreensB.upload(601, "b.txt", "1")
        val b = ScreensB.api.getMyFileList("601", "", "", "").data!!.last().appNetFiles!!.single { it.name == "b.txt" }
        // Only b.txt is marked as viewed, so the default list shows one row out of two uploads.
        ScreensB.api.saveRecentScan("601", b.id!!)

        val tabs = Tabs.start(601)
        val home = Tabs.page<HomePageFragment>(tabs, 0)
        val binding = home.binding as FragmentHomePageBinding
        ScreensB.waitUntil { binding.recyclerView.adapter!!.itemCount == 1 }
        // The list shown first is the recently viewed one.
        assertEquals(listOf("b.txt"), home.fileList!!.map { it.name })

        Tabs.click(binding.root, "最近上传")
        ScreensB.waitUntil { binding.recyclerView.adapter!!.itemCount == 2 }
        // Recent uploads show both files, newest first.
        assertEquals(listOf("b.txt", "a.txt"), home.fileList!!.map { it.name })

        Tabs.click(binding.root, "视频")
        val started = ScreensB.startedIntent()
        assertEquals("com.fenvivik.clouddisktye.module.filelist.DiskFileListActivity", started.component!!.className)
        // The 视频 entry passes list type 1, the same type the view model test loads videos with.
        assertEquals(1, started.getIntExtra("intent_file_list_type", 0))
        Tabs.click(binding.root, "搜索文件")
        assertEquals("com.fenvivik.clouddisktye.module.search.SearchFileActivity", ScreensB.startedIntent().component!!.className)
    }

    @Test
    fun uploadsAPickedDocumentAndDownloadsItFromItsMoreSheet() {
        val tabs = Tabs.start(602)
        val home = Tabs.page<HomePageFragment>(tabs, 0)
        val bytes = "hello cloud".toByteArray()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        downloads.mkdirs()
        // The document is written before the picker opens, so the picker can list it.
        File(downloads, "note.txt").writeBytes(bytes)

        Tabs.click(home.binding.root, "新增文件")
        Tabs.dialog<CommonBottomDialog<DialogAddFileFolderBinding>>(tabs).binding!!.llWord.performClick()
        // The picker's intent is read back and launched by hand; Robolectric only records started
        // activities.
        val pick = ScreensB.startedIntent()
        val picker = AppRunner.launch(pick) as FilePickerActivity
        (picker.window.decorView.rootView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).let {
            (it as ListView).performItemClick(it, 0, 0)
        }
        // The result is handed to the tabs activity with RESULT_OK and no data intent.
        shadowOf(tabs).receiveResult(pick, Activity.RESULT_OK, null)
        ScreensB.waitUntil { uploaded(602).contains("note.txt") }
        assertEquals(listOf("note.txt"), uploaded(602))
        // The upload's progress, posted before the file was sent in full, reached the page as a percentage.
        AppRunner.settle()
        // 100 is the last percentage, reached once the whole file has been sent.
        assertEquals(100, home.getViewModel().uploadPercent.value)

        Tabs.click(home.binding.root, "最近上传")
        ScreensB.waitUntil { home.fileList!!.size == 1 }
        home.adapter!!.onMoreClickListener!!.invoke(home.fileList!!.single())
        Tabs.dialog<CommonBottomDialog<DialogFileMoreBinding>>(tabs).binding!!.tvDownlaod.performClick()
        // The home tab saves into Download/AhzyDisk, the folder that 我的下载 lists below.
        val saved = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk/note.txt")
        // The toast carries the full path of the saved file.
        ScreensB.waitUntil { ShadowToast.getTextOfLatestToast() == "下载成功,下载路径：" + saved.absolutePath }
        assertEquals("下载成功,下载路径：" + saved.absolutePath, ShadowToast.getTextOfLatestToast())
        assertEquals("hello cloud", saved.readText())

        // 我的下载 lists it.
        Tabs.click(home.binding.root, "我的下载")
        val list = Tabs.started() as MyDownloadActivity
        ScreensB.waitUntil { list.binding.recyclerView.adapter!!.itemCount > 0 }
        // The downloads screen's view model must list the same file.
        assertEquals(listOf("note.txt"), list.getViewModel().downloadedFiles.map { it.name })
    }

    @Test
    fun makesAFolderFromTheAddSheet() {
        val tabs = Tabs.start(603)
        val home = Tabs.page<HomePageFragment>(tabs, 0)
        Tabs.click(home.binding.root, "新增文件")
        Tabs.dialog<CommonBottomDialog<DialogAddFileFolderBinding>>(tabs).binding!!.llMakeDir.performClick()
        AppRunner.settle()
        // The make-folder dialog is read only after settling, once the add sheet has opened it.
        val make = Tabs.dialog<CommonBindDialog<DialogMakeFileBinding>>(tabs).binding!!
        make.etTitle.setText("Docs")
        make.tvSure.performClick()
        ScreensB.waitUntil { folders(603).contains("Docs") }
        // folders leaves out the last entry of getMyFileList's data, which holds the files, so
        // only folders remain.
        assertEquals(listOf("Docs"), folders(603))
    }

    @Test
    fun showsTheServersRefusalOfAFolderName() {
        val tabs = Tabs.start(605)
        val home = Tabs.page<HomePageFragment>(tabs, 0)
        Tabs.click(home.binding.root, "新增文件")
        Tabs.dialog<CommonBottomDialog<DialogAddFileFolderBinding>>(tabs).binding!!.llMakeDir.performClick()
        AppRunner.settle()
        val make = Tabs.dialog<CommonBindDialog<DialogMakeFileBinding>>(tabs).binding!!
        // The name is two spaces; the toast 名称不能为空 is expected in return.
        make.etTitle.setText("  ")
        make.tvSure.performClick()
        ScreensB.waitUntil { ShadowToast.getTextOfLatestToast() == "名称不能为空" }
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun moreSheetRenamesCollectsMovesAndDeletesAFile() = runBlocking {
        ScreensB.start(604)
        ScreensB.upload(604, "old.txt", "1")
        val tabs = Tabs.start(604)
        val home = Tabs.page<HomePageFragment>(tabs, 0)
        Tabs.click(home.binding.root, "最近上传")
        ScreensB.waitUntil { home.fileList!!.size == 1 }
        // Reopened before each action and always aimed at the list's only file, which keeps up
        // with the rename.
        fun sheet(): DialogFileMoreBinding {
            home.adapter!!.onMoreClickListener!!.invoke(home.fileList!!.single())
            return Tabs.dialog<CommonBottomDialog<DialogFileMoreBinding>>(tabs).binding!!
        }

        sheet().tvRename.performClick()
        AppRunner.settle()
        val rename = Tabs.dialog<CommonBindDialog<DialogRenameFileBinding>>(tabs).binding!!
        // Only the base name is typed; .txt is kept, giving new.txt both on the backend and in the
        // list.
        rename.etTitle.setText("new")
        rename.tvSure.performClick()
        ScreensB.waitUntil { uploaded(604) == listOf("new.txt") && home.fileList!!.singleOrNull()?.name == "new.txt" }
        assertEquals(listOf("new.txt"), uploaded(604))

        sheet().tvCollect.performClick()
        ScreensB.waitUntil { collected(604).isNotEmpty() }
        assertEquals(listOf("new.txt"), collected(604))

        sheet().tvMove.performClick()
        val move = ScreensB.startedIntent()
        assertEquals("com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity", move.component!!.className)
        // The move intent carries the file's id as it stands after the rename.
        assertEquals(home.fileList!!.single().id, move.getStringExtra("intent_file_id"))

        sheet().tvDelete.performClick()
        Tabs.dialog<CommonBindDialog<DialogDeleteFileBinding>>(tabs).binding!!.tvDelete.performClick()
        // The recycle bin's count is polled through the backend until it holds exactly one entry.
        ScreensB.waitUntil { ScreensB.api.let { runBlocking { it.getRecycleList("604", "", "", "").data!!.files!!.size } } == 1 }
        // After the delete, the top-level file list is empty.
        assertEquals(emptyList<String>(), uploaded(604))
    }

    private fun uploaded(user: Long) = runBlocking {
        // Top-level files are in the last entry of getMyFileList's data.
        ScreensB.api.getMyFileList("$user", "", "", "").data!!.last().appNetFiles!!.map { it.name }
    }

    private fun folders(user: Long) = runBlocking {
        ScreensB.api.getMyFileList("$user", "", "", "").data!!.dropLast(1).map { it.name }
    }

    private fun collected(user: Long) = runBlocking {
        ScreensB.api.getCollectFile("$user", "", "", "").data!!.map { it.name }
    }
}
