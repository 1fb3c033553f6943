package com.fenvivik.clouddisktye.module.collect

import com.fenvivik.clouddisktye.module.ScreensB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The favourites' view model on the backend replacement (its page waits for the merged dispatch classes). */
@RunWith(RobolectricTestRunner::class)
class CollectFileListViewModelTest {

    @Test
    fun listsSortedFavouritesAndReloadsAfterARename() = runBlocking {
        ScreensB.start(81)
        listOf("b.txt", "a.txt", "c.txt").forEach { ScreensB.upload(81, it, "1") }
        val files = ScreensB.api.getMyFileList("81", "", "", "").data!!.last().appNetFiles!!
        files.filter { it.name != "c.txt" }.forEach { ScreensB.api.doCollectFile(it.id, "81") }
        val vm = GlobalContext.get().get<CollectFileListViewModel>()
        vm.loadCollectFiles("81", "asc", "", "")
        ScreensB.waitUntil { vm.getCollect.value == true }
        assertEquals(listOf("a.txt", "b.txt"), vm.mList.map { it.name })

        val a = vm.mList.first()
        vm.execute { RenameFileRequest(vm, a.id!!, "z.txt", "81", "", "", "")() }.onSuccess(SuccessResultCollector(vm))
        ScreensB.waitUntil { vm.requestSuccess.value == true }
        vm.loadCollectFiles("81", "asc", "", "")
        ScreensB.waitUntil { vm.mList.firstOrNull()?.name == "b.txt" }
        assertEquals(listOf("b.txt", "z.txt"), vm.mList.map { it.name })
    }
}
