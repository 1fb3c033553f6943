/*
 * Drives MyApi against the local backend replacement, covering folders, uploads, file lists, the
 * recycle bin, favourites, recent lists, search history, moves and the storage limit. setUp starts
 * the backend once per class loader, loads netModule into Koin and takes MyApi from it. Each test
 * works under its own user token, and its assertions count only that user's files. upload records
 * a file only by name and size in MB, while file bytes travel separately through the OSS client,
 * which oss turns into blocking calls.
 */
package com.fenvivik.clouddisktye.data.net

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.fenvivik.clouddisktye.backend.TestBackend
import com.fenvivik.clouddisktye.data.bean.DeleteManyFilesReq
import com.fenvivik.clouddisktye.data.bean.HuiFuFileReq
import com.fenvivik.clouddisktye.data.bean.UploadFileBean
import com.fenvivik.clouddisktye.di.netModule
import com.fenvivik.clouddisktye.util.FileNameUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MyApiTest {
    private lateinit var api: MyApi

    @Before
    fun setUp() {
        TestBackend.start()
        loadKoinModules(netModule)
        api = GlobalContext.get().get()
    }

    /**
     * Registers one file of the given size in MB under the user's folder, with its type taken from
     * its name; folderId "-1" is the default that the top-level uploads here use.
     */
    private suspend fun upload(user: String, name: String, sizeMb: String, folderId: String = "-1") =
        api.doCheckUploadFile(user, "$user/", listOf(UploadFileBean(user, name, "$user/", sizeMb, FileNameUtil.getFileType(name), folderId)), "", "", "", "1", "10")

    /**
     * The last entry of the file list holds the top-level files in appNetFiles, and the entries
     * before it are folders, as the first test checks.
     */
    private suspend fun topFiles(user: String) = api.getMyFileList(user, "", "", "").data!!.last().appNetFiles!!

    /**
     * The future completes with the result, or with whichever client or service exception the
     * callback received; get waits up to 10 seconds and wraps a failure in ExecutionException.
     */
    private fun <R, T> oss(start: (OSSCompletedCallback<R, T>) -> Unit): T {
        val result = CompletableFuture<T>()
        start(object : OSSCompletedCallback<R, T> {
            override fun onSuccess(request: R, r: T) {
                result.complete(r)
            }

            override fun onFailure(request: R, c: ClientException?, s: ServiceException?) {
                result.completeExceptionally(c ?: s!!)
            }
        })
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun madeFolderAndUploadedFileComeBack() = runBlocking {
        val folderId = api.doMakeFileDir("Docs", "0", "u1", "", "", "", "1", "10").data!!
        assertEquals(200, upload("u1", "a.txt", "0.01").data!!.code)
        val local = File.createTempFile("upload", ".txt").apply { writeText("hello") }
        val token = api.getOssToken().data!!
        val client = OSSClient(RuntimeEnvironment.getApplication(), " https://oss-cn-hangzhou.aliyuncs.com",
            OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken))
        // upload only records the file; the bytes "hello" are put through the OSS client with the
        // temporary token the backend hands out.
        oss { client.asyncPutObject(PutObjectRequest("your-bucket-name", "u1/a.txt", local.path), it) }

        val top = api.getMyFileList("u1", "", "", "").data!!
        // Every entry but the last is a folder, and here the only one is Docs, with the id that
        // doMakeFileDir returned.
        assertEquals(listOf(folderId to "Docs"), top.dropLast(1).map { it.id to it.name })
        assertEquals("1" to "-1", top[0].isFolder to top[0].contentType)
        val file = top.last().appNetFiles!!.single()
        assertEquals(listOf("a.txt", "0", "4"), listOf(file.name, file.isFolder, file.contentType))
        val got = oss { client.asyncGetObject(GetObjectRequest("example-bucket", file.filePath + file.name), it) }
        assertEquals("hello", got.objectContent.reader().readText())

        val stranger = OSSClient(RuntimeEnvironment.getApplication(), "", OSSStsTokenCredentialProvider("k", "s", "made-up"))
        // A client holding a token the backend never issued is refused by the service, and
        // future.get wraps the ServiceException in an ExecutionException.
        val refused = runCatching { oss { stranger.asyncGetObject(GetObjectRequest("example-bucket", "u1/a.txt"), it) } }
        assertTrue((refused.exceptionOrNull() as ExecutionException).cause is ServiceException)
    }

    @Test
    fun filesOfATypeSortAndPage() = runBlocking {
        upload("sort", "b.mp4", "3")
        upload("sort", "A.mp4", "1")
        upload("sort", "c.mp4", "2")
        upload("sort", "d.txt", "1")
        // Type "1" lists only the three mp4 files, so d.txt never appears; name, time and size
        // each take "asc", "desc" or empty.
        suspend fun names(name: String, time: String, size: String, page: String = "1", pageSize: String = "10") =
            api.getFileListByType("1", "sort", name, time, size, page, pageSize).data!!.content!!.map { it.name }
        // With no sort the list comes back as c, A, b, the reverse of the upload order.
        assertEquals(listOf("c.mp4", "A.mp4", "b.mp4"), names("", "", ""))
        assertEquals(listOf("A.mp4", "b.mp4", "c.mp4"), names("asc", "", ""))
        assertEquals(listOf("c.mp4", "b.mp4", "A.mp4"), names("desc", "", ""))
        assertEquals(listOf("c.mp4", "A.mp4", "b.mp4"), names("", "asc", ""))
        assertEquals(listOf("b.mp4", "c.mp4", "A.mp4"), names("", "", "asc"))
        // Pages start at 1: with two files per page the three files leave one on page 2, and page
        // 3 comes back empty.
        assertEquals(listOf("b.mp4"), names("", "", "desc", "2", "2"))
        assertEquals(emptyList<String>(), names("", "", "", "3", "2"))
    }

    @Test
    fun recycleBinRestoresAndDeletesForGood() = runBlocking {
        val folderId = api.doMakeFileDir("F", "0", "bin", "", "", "", "1", "10").data!!
        upload("bin", "in.txt", "1", folderId)
        upload("bin", "top.txt", "2")
        // Only top.txt sits at the top level, since in.txt went into F.
        val topId = topFiles("bin").single().id!!
        api.doRemoveFolder("bin", listOf(folderId), "", "", "", "1", "10")
        api.doRemoveFile("bin", listOf(topId), "", "", "", "1", "10")
        // With both removed, only the files entry is left in the top list, and the type "4" list
        // has nothing either.
        assertEquals(1, api.getMyFileList("bin", "", "", "").data!!.size)
        assertTrue(api.getFileListByType("4", "bin", "", "", "", "1", "10").data!!.content!!.isEmpty())
        val bin = api.getRecycleList("bin", "", "", "").data!!
        // in.txt isn't listed on its own: it went to the bin inside F.
        assertEquals(listOf("top.txt"), bin.files!!.map { it!!.name })
        assertEquals(listOf("F" to "1"), bin.folders!!.map { it!!.name to it.isFolder })

        // Restoring F brings in.txt back with it.
        api.restoreFile(HuiFuFileReq().apply { token = "bin"; folderIds = listOf(folderId) })
        assertEquals(listOf("in.txt"), api.getCurrentFileList(folderId, "", "", "").data!!.appNetFiles!!.map { it.name })
        api.deleteMultiFile(DeleteManyFilesReq().apply { token = "bin"; fileIds = listOf(topId) })
        assertTrue(api.getRecycleList("bin", "", "", "").data!!.files!!.isEmpty())
        // Once top.txt's 2 MB is deleted for good, only in.txt's 1 MB is counted.
        assertEquals("1.00", api.getAccountFreeSpace("bin").data!!.totalStorageUsedMb)
    }

    @Test
    fun favouritesRecentListsAndSearchHistory() = runBlocking {
        upload("lists", "a.txt", "1")
        upload("lists", "b.txt", "1")
        // The list gives b.txt first, the later upload, hence the order (b, a).
        val (b, a) = topFiles("lists").map { it.id!! }
        // doCollectFile toggles the favourite: it returns 1 when it adds it and 0 when the same
        // call removes it.
        assertEquals(1, api.doCollectFile(a, "lists").data)
        assertEquals(listOf("a.txt"), api.getCollectFile("lists", "", "", "").data!!.map { it.name })
        assertEquals(0, api.doCollectFile(a, "lists").data)
        assertTrue(api.getCollectFile("lists", "", "", "").data!!.isEmpty())

        listOf(a, b, a).forEach { api.saveRecentScan("lists", it) }
        // a.txt, scanned twice, is listed once, and first, as the latest scan.
        assertEquals(listOf("a.txt", "b.txt"), api.getRecentScanList("lists", "", "", "").data!!.map { it.name })
        assertEquals(listOf("b.txt", "a.txt"), api.getRecentUploadList("lists", "", "", "").data!!.map { it.name })

        // Search ignores case: "A." matches a.txt.
        assertEquals(listOf("a.txt"), api.getSearchFileList("A.", "lists", "", "", "", "1", "10").data!!.content!!.map { it.name })
        api.getSearchFileList("b", "lists", "", "", "", "1", "10")
        api.getSearchFileList("A.", "lists", "", "", "", "1", "10")
        // History keeps each term once, most recent first, so repeating "A." moved it ahead of
        // "b".
        assertEquals(listOf("A.", "b"), api.getSearchHistory("lists"))
        api.deleteSearchHistory("lists")
        assertTrue(api.getSearchHistory("lists").isEmpty())
    }

    @Test
    fun aFolderMovesWithWhatItHoldsButNotIntoItself() = runBlocking {
        val f = api.doMakeFileDir("F", "0", "mv", "", "", "", "1", "10").data!!
        val g = api.doMakeFileDir("G", "0", "mv", "", "", "", "1", "10").data!!
        upload("mv", "in.txt", "1", f)
        assertEquals(200, api.doMoveFile(f, g, "mv", "1").code)
        assertEquals(listOf("G"), api.getMyFileList("mv", "", "", "").data!!.dropLast(1).map { it.name })
        assertEquals(listOf("F"), api.getCurrentFileList(g, "", "", "").data!!.children!!.map { it.name })
        assertEquals(listOf("in.txt"), api.getCurrentFileList(f, "", "", "").data!!.appNetFiles!!.map { it.name })
        // G now holds F, so moving G into F would put G inside itself; the move is refused with
        // 400 and the top level is unchanged.
        assertEquals(400, api.doMoveFile(g, f, "mv", "1").code)
        assertEquals(listOf("G"), api.getMyFileList("mv", "", "", "").data!!.dropLast(1).map { it.name })
    }

    @Test
    fun uploadsAndCopiesPastTheSpaceLimitAreRefused() = runBlocking {
        upload("space", "big.mp4", "150")
        val refused = upload("space", "more.mp4", "60").data!!
        // 150 + 60 = 210 MB would go past the limit reported as 200, so the upload is refused with
        // code 500 and the backend's message.
        assertEquals(500 to "空间不足", refused.code to refused.message)
        // A copy of the 150 MB file would bring the total to 300, so it is refused too.
        assertEquals(500, api.doCopyFile(topFiles("space").single().id, "0", "space", "", "", "", "1", "10").code)
        val space = api.getAccountFreeSpace("space").data!!
        assertEquals("150.00" to "200", space.totalStorageUsedMb to space.storageLimitGb)
    }
}
