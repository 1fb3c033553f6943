/*
 * Drives the home, by-type list, my-files and move/copy view models directly against the test
 * backend, with no activity involved. Each test seeds data through the injected MyApi using the
 * upload and folder helpers. It then calls a loading method on a view model resolved from Koin,
 * and spins the main looper in await until that model's Boolean LiveData turns true before
 * asserting on the model's list. await returns as soon as the flag is true, so a test that reloads
 * the same model first sets the flag back to false; otherwise the next await would return at once
 * on the old result.
 */
package com.fenvivik.clouddisktye.module

import android.os.Looper
import androidx.lifecycle.LiveData
import com.fenvivik.clouddisktye.backend.TestBackend
import com.fenvivik.clouddisktye.data.bean.UploadFileBean
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.module.filelist.DiskFileListViewModel
import com.fenvivik.clouddisktye.module.home_page.HomePageViewModel
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageViewModel
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileViewModel
import com.fenvivik.clouddisktye.module.operate.copyFileRequest
import com.fenvivik.clouddisktye.module.operate.copyFileResultHandler
import com.fenvivik.clouddisktye.util.FileNameUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The view models of the home tab, "my files", move/copy and the lists by type, on the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ScreensAViewModelTest {
    /**
     * Resolved from Koin in setUp, so it may only be read once setUp has run.
     */
    private lateinit var api: MyApi

    @Before
    fun setUp() {
        TestBackend.start()
        // The lookup follows TestBackend.start(), so the MyApi it resolves is the one the backend
        // has just set up.
        api = GlobalContext.get().get()
    }

    /**
     * Resolves T from Koin's global context; whether two calls give the same instance depends on
     * the Koin definitions, not on this helper.
     */
    private inline fun <reified T : Any> vm(): T = GlobalContext.get().get()

    /** Uploads (records) files into a folder ("-1" the top level) and returns their ids, in order. */
    private fun upload(user: String, folderId: String, vararg names: String): List<String> = runBlocking {
        names.forEach {
            // Each name gets its own doCheckUploadFile call, with a one-element bean list, size
            // "0.01" and the file type FileNameUtil derives from the name.
            api.doCheckUploadFile(user, "$user/", listOf(UploadFileBean(user, it, "$user/", "0.01", FileNameUtil.getFileType(it), folderId)), "", "", "", "1", "10")
        }
        // Top-level files are read from the last entry of getMyFileList's data; a folder's files
        // come from getCurrentFileList.
        val files = if (folderId == "-1") api.getMyFileList(user, "", "", "").data!!.last().appNetFiles!!
        else api.getCurrentFileList(folderId, "", "", "").data!!.appNetFiles!!
        // single throws if a name is missing or listed twice, so the names in one call must be
        // distinct and not already present in that folder.
        names.map { name -> files.single { it.name == name }.id!! }
    }

    private fun folder(user: String, name: String, parentId: String = "0") =
        runBlocking { api.doMakeFileDir(name, parentId, user, "", "", "", "1", "10").data!! }

    private fun await(live: LiveData<Boolean>) {
        val end = System.currentTimeMillis() + 10_000
        // Loops while the value is false or still null; a 5 ms sleep plus idling the main looper
        // lets posted LiveData updates arrive, and check ends the test with "timed out" after ten
        // seconds instead of hanging.
        while (live.value != true) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun homeShowsTheFiveLatestViewedThenUploaded() {
        val ids = upload("home", "-1", "1.txt", "2.txt", "3.txt", "4.txt", "5.txt", "6.txt")
        // Every file is viewed once, in upload order, so 6.txt is the most recently viewed.
        runBlocking { ids.forEach { api.saveRecentScan("home", it) } }
        val model = vm<HomePageViewModel>()
        model.loadFiles("home")
        await(model.fileListLoaded)
        // Only five come back, newest view first; 1.txt, the earliest viewed, is the one left out.
        assertEquals(listOf("6.txt", "5.txt", "4.txt", "3.txt", "2.txt"), model.fileList.map { it.name })

        // Reset so the await below waits for this reload, not the finished first load.
        model.fileListLoaded.value = false
        // Viewing 1.txt again and loading through loadFolderFiles must still give no more than
        // five entries.
        runBlocking { api.saveRecentScan("home", ids[0]) }
        model.loadFolderFiles("home")
        await(model.fileListLoaded)
        assertEquals(5, model.fileList.size)
        // The token request has its own flag, tokenReady, separate from the list's.
        model.fetchOssToken()
        await(model.tokenReady)
        assertEquals(true, model.tokenResponse!!.securityToken!!.isNotEmpty())
    }

    @Test
    fun listByTypePagesByTenSortsAndRefreshesWithoutRepeats() {
        // Twelve videos v0 to v11 plus one audio file; with type "1" only the videos come back
        // from loadFiles.
        upload("list", "-1", *Array(12) { "v$it.mp4" }, "a.mp3")
        val model = vm<DiskFileListViewModel>()
        // true asks for the first page; the false call below continues with the next page.
        model.loadFiles("list", "1", "Z-A", true)
        await(model.listLoadedState)
        // Names sort as strings, so Z-A runs v9, v8, …, v2, v11, v10, v1, v0; the first ten stop
        // at v10, leaving v1 and v0 for the second page.
        assertEquals(listOf("v9.mp4", "v8.mp4"), model.fileList.take(2).map { it.name })
        assertEquals(10, model.fileList.size)
        model.listLoadedState.value = false
        model.loadFiles("list", "1", "Z-A", false)
        await(model.listLoadedState)
        assertEquals(listOf("v1.mp4", "v0.mp4"), model.fileList.map { it.name })

        // Running the refresh twice checks that a second refresh replaces the list rather than
        // appending to it.
        repeat(2) {
            model.listLoadedState.value = false
            model.refreshSortedFiles("list", "A-Z")
            await(model.listLoadedState)
        }
        // After the refresh all 13 uploads are listed, a.mp3 included, and under A-Z it sorts
        // before every "v" name.
        assertEquals(13, model.fileList.size)
        assertEquals("a.mp3", model.fileList.first().name)
    }

    @Test
    fun myFilesListsTheTopLevelThenAFolder() {
        // Docs is made under parent "0" while the files use "-1", yet both must show up at the
        // root.
        val docs = folder("mine", "Docs")
        upload("mine", "-1", "top.txt")
        upload("mine", docs, "inner.txt")
        val model = vm<MiddlePageViewModel>()
        model.loadRootList("mine")
        await(model.loadResult)
        // The folder is listed before the file at the root.
        assertEquals(listOf("Docs", "top.txt"), model.files.map { it.name })

        model.loadResult.value = false
        // loadFolderList takes only the folder id, with no user.
        model.loadFolderList(docs)
        await(model.loadResult)
        assertEquals(listOf("inner.txt"), model.files.map { it.name })
    }

    @Test
    fun copyPutsTheFileIntoTheChosenFolder() {
        val target = folder("copy", "Target")
        val file = upload("copy", "-1", "x.txt").single()
        val model = vm<MoveCopyFileViewModel>()
        // Only folders are offered as copy targets, so the top-level x.txt is absent from
        // model.folders.
        model.loadFolders("copy", "0", "", "", "")
        await(model.foldersLoaded)
        assertEquals(listOf("Target"), model.folders.map { it.name })

        // The request is built from the model, the file id, the target folder id and the user;
        // completion is then awaited on model.success.
        model.execute(copyFileRequest(model, file, target, "copy", "", "", "")).onSuccess(copyFileResultHandler(model))
        await(model.success)
        // The copy is checked on the backend, in the target folder itself, not through the model.
        val copied = runBlocking { api.getCurrentFileList(target, "", "", "").data!!.appNetFiles!! }
        assertEquals(listOf("x.txt"), copied.map { it.name })
    }
}
