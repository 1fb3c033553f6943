/*
 * Drives the files tab of the started app against the test backend. Each test seeds a user's
 * folders and files through ScreensB, signs that user in with Tabs.start, opens tab 1 and then
 * taps rows, sheets and dialogs as a user would. The helpers read the list in two ways: row and
 * rows use the rows laid out on screen, and names uses the view model's file list. top asks the
 * backend what the user's top level holds. Each step waits with ScreensB.waitUntil for the page's
 * asynchronous reload before it asserts.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.crypto.FilePickerActivity
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.databinding.FragmentMiddlePageBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.fenvivik.clouddisktye.module.home_tab.Tabs
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "my files" tab, as the app shows it after its start. */
@RunWith(RobolectricTestRunner::class)
class MiddlePageFragmentTest {

    /** The list's row that shows [name]. */
    private fun row(list: RecyclerView, name: String): View {
        // Waits first because rows appear only after the page's request returns and the adapter
        // rebinds. The second pass returns the first laid-out row whose file name text matches
        // exactly, so with two rows of the same name the upper one is chosen.
        ScreensB.waitUntil { rows(list).any { it.requireViewById<TextView>(R.id.tv_file_name).text.toString() == name } }
        return rows(list).first { it.requireViewById<TextView>(R.id.tv_file_name).text.toString() == name }
    }

    private fun rows(list: RecyclerView): List<View> {
        // Measures and lays the list out at a fixed 1080 by 1920 before reading its children, so
        // the RecyclerView attaches views for its current adapter data. Only rows that fit in that
        // height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads names from the view model rather than the screen, so the asserted order is the page's
     * data order. A file with a null name throws here.
     */
    private fun names(page: MiddlePageFragment) = page.getViewModel().files.map { it.name!! }

    /**
     * In the backend's top-level listing, every entry but the last is a folder, and the last
     * entry's appNetFiles holds the top-level files. This joins them as folder names, then file
     * names; for example it gives ["b.txt"] when the user has only that file.
     */
    private fun top(user: Long) = runBlocking {
        ScreensB.api.getMyFileList("$user", "", "", "").data!!.let { it.dropLast(1).map { f -> f.name } + it.last().appNetFiles!!.map { f -> f.name } }
    }

    @Test
    fun browsesIntoAFolderMakesAFolderAndUploadsThereThenGoesBackUp() = runBlocking {
        // Seeds user 611 with folder Docs and top.txt at the top level, and inner.txt inside Docs,
        // which the fourth upload argument places there.
        ScreensB.start(611)
        val docs = ScreensB.api.doMakeFileDir("Docs", "0", "611", "", "", "", "1", "10").data!!
        ScreensB.upload(611, "top.txt", "1")
        ScreensB.upload(611, "inner.txt", "1", docs)
        val tabs = Tabs.start(611)
        // Tab 1 is the files page; page waits until it is resumed and returns the single instance.
        val page = Tabs.page<MiddlePageFragment>(tabs, 1)
        val binding = page.binding as FragmentMiddlePageBinding
        ScreensB.waitUntil { names(page) == listOf("Docs", "top.txt") }
        assertEquals(listOf("Docs", "top.txt"), names(page))

        // Tapping the folder row opens it, so the list reloads to Docs' own content.
        row(binding.recyclerView, "Docs").performClick()
        ScreensB.waitUntil { names(page) == listOf("inner.txt") }
        assertEquals(listOf("inner.txt"), names(page))

        binding.imgAdd.performClick()
        // The add sheet's make-folder entry opens a second dialog; settle lets it show before it
        // is looked up.
        Tabs.dialog<CommonBottomDialog<DialogAddFileFolderBinding>>(tabs).binding!!.llMakeDir.performClick()
        AppRunner.settle()
        val make = Tabs.dialog<CommonBindDialog<DialogMakeFileBinding>>(tabs).binding!!
        make.etTitle.setText("x")
        // The clear icon must empty the name field before the real name is typed.
        make.imgClear.performClick()
        assertEquals("", make.etTitle.text.toString())
        make.etTitle.setText("Sub")
        make.tvSure.performClick()
        ScreensB.waitUntil { names(page).contains("Sub") }
        // The new folder Sub is listed before the file inner.txt inside Docs.
        assertEquals(listOf("Sub", "inner.txt"), names(page))

        // Writes the file for the picker into public Downloads first, so the picker has something
        // to choose.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        downloads.mkdirs()
        File(downloads, "up.txt").writeText("up")
        binding.imgAdd.performClick()
        Tabs.dialog<CommonBottomDialog<DialogAddFileFolderBinding>>(tabs).binding!!.llWord.performClick()
        // The add sheet's entry started the picker through an intent. The test launches that same
        // intent itself and taps the picker's first list item.
        val pick = ScreensB.startedIntent()
        val picker = AppRunner.launch(pick) as FilePickerActivity
        (picker.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView).let { it.performItemClick(it, 0, 0) }
        // Delivers RESULT_OK with no data to the tab activity for the pick request, which leads
        // the page to upload up.txt into the open folder. The expected order places it between Sub
        // and inner.txt.
        shadowOf(tabs).receiveResult(pick, Activity.RESULT_OK, null)
        ScreensB.waitUntil { names(page).contains("up.txt") }
        assertEquals(listOf("Sub", "up.txt", "inner.txt"), names(page))

        // Position 0 of the horizontal breadcrumb list is the top level, so tapping it returns to
        // Docs and top.txt.
        binding.recyclerViewHorizontal.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ScreensB.waitUntil { names(page) == listOf("Docs", "top.txt") }
        assertEquals(listOf("Docs", "top.txt"), names(page))
    }

    @Test
    fun moreSheetDownloadsRenamesCollectsAndDeletes() = runBlocking {
        ScreensB.start(612)
        ScreensB.upload(612, "a.txt", "1")
        // Stores the bytes abc under key 612/a.txt, so the download below has 3 bytes to save.
        putObject("612/a.txt", "abc")
        val tabs = Tabs.start(612)
        val page = Tabs.page<MiddlePageFragment>(tabs, 1)
        val binding = page.binding as FragmentMiddlePageBinding
        fun sheet(name: String): DialogFileMoreBinding {
            // the icon drops a tap within 200 ms (the looper's clock) of its last one: tap as a user would, later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            row(binding.recyclerView, name).requireViewById<View>(R.id.iv_more).performClick()
            return Tabs.dialog<CommonBottomDialog<DialogFileMoreBinding>>(tabs).binding!!
        }

        sheet("a.txt").tvDownlaod.performClick()
        // The download lands under Download/AhzyDisk in external storage. Waiting for the full 3
        // bytes avoids reading a partly written file.
        val saved = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk/a.txt")
        ScreensB.waitUntil { saved.exists() && saved.length() == 3L }
        assertEquals("abc", saved.readText())

        sheet("a.txt").tvRename.performClick()
        AppRunner.settle()
        val rename = Tabs.dialog<CommonBindDialog<DialogRenameFileBinding>>(tabs).binding!!
        // Only the base name is typed and the page keeps the .txt extension, so a.txt becomes
        // b.txt both on screen and on the backend.
        rename.etTitle.setText("b")
        rename.tvSure.performClick()
        ScreensB.waitUntil { names(page) == listOf("b.txt") }
        assertEquals(listOf("b.txt"), top(612))

        sheet("b.txt").tvCollect.performClick()
        // Polls the backend's collect list, because collecting changes nothing the page shows.
        ScreensB.waitUntil { runBlocking { ScreensB.api.getCollectFile("612", "", "", "").data!!.isNotEmpty() } }
        assertEquals(listOf("b.txt"), ScreensB.api.getCollectFile("612", "", "", "").data!!.map { it.name })

        sheet("b.txt").tvDelete.performClick()
        // Deleting needs the confirm dialog's button. Afterwards both the page and the backend's
        // top level are empty.
        Tabs.dialog<CommonBindDialog<DialogDeleteFileBinding>>(tabs).binding!!.tvDelete.performClick()
        ScreensB.waitUntil { names(page).isEmpty() }
        assertEquals(emptyList<String>(), top(612))
    }

    @Test
    fun renameDialogOfAFolderWithADotKeepsItsWholeName() = runBlocking {
        ScreensB.start(613)
        // Uses a folder name containing a dot, to check that the rename field shows the whole name
        // rather than a part cut at the dot.
        ScreensB.api.doMakeFileDir("Trip.2024", "0", "613", "", "", "", "1", "10")
        val tabs = Tabs.start(613)
        val page = Tabs.page<MiddlePageFragment>(tabs, 1)
        val binding = page.binding as FragmentMiddlePageBinding
        row(binding.recyclerView, "Trip.2024").requireViewById<View>(R.id.iv_more).performClick()
        Tabs.dialog<CommonBottomDialog<DialogFileMoreBinding>>(tabs).binding!!.tvRename.performClick()
        AppRunner.settle()
        val rename = Tabs.dialog<CommonBindDialog<DialogRenameFileBinding>>(tabs).binding!!
        assertEquals("Trip.2024", rename.etTitle.text.toString())
        // Appending keeps the prefilled text, so the saved name is Trip.2024 old both on screen
        // and on the backend.
        rename.etTitle.append(" old")
        rename.tvSure.performClick()
        ScreensB.waitUntil { names(page) == listOf("Trip.2024 old") }
        assertEquals(listOf("Trip.2024 old"), top(613))
    }

    /** Puts [text] into the object store under [key], as an upload would. */
    private fun putObject(key: String, text: String) = runBlocking {
        // Takes temporary credentials from the backend's token call and uploads a temp file
        // holding the text through the object store SDK client.
        val token = ScreensB.api.getOssToken().data!!
        val file = File.createTempFile("object", ".txt").apply { writeText(text) }
        OSSClient(RuntimeEnvironment.getApplication(), "", OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken))
            .asyncPutObject(PutObjectRequest("example-bucket", key, file.path), object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                // Both callbacks do nothing. waitUntilFinished on the returned task is what makes
                // this call block until the upload ends, before the app is started.
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {}
                override fun onFailure(request: PutObjectRequest?, client: ClientException?, service: ServiceException?) {}
            }).waitUntilFinished()
    }
}
