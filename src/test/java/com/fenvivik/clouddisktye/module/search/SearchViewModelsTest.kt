package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.module.ScreensB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The search screens' view models on the backend replacement (their pages wait for app.audio4.AudioUtils; their tests are in pending/). */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelsTest {

    @Test
    fun searchPagesBySortAndKeepsTheWordInTheHistory() {
        ScreensB.start(71)
        (0..10).forEach { ScreensB.upload(71, "n$it.txt", "${11 - it}") }
        ScreensB.upload(71, "other.txt", "1")
        val vm = GlobalContext.get().get<SearchResultViewModel>()
        vm.searchWithSort("n", "71", "最小", true)
        ScreensB.waitUntil { vm.loadingState.value == true }
        assertEquals((0..9).map { "n$it.txt" }, vm.results.map { it.name })
        vm.loadingState.value = false
        vm.searchWithSort("n", "71", "最小", false)
        ScreensB.waitUntil { vm.loadingState.value == true }
        assertEquals(listOf("n10.txt"), vm.results.map { it.name })

        val history = GlobalContext.get().get<SearchFileViewModel>()
        history.fetchHistory("71")
        ScreensB.waitUntil { history.fileListLoaded.value == true }
        assertEquals(listOf("n"), history.histories)
        history.execute { history.deleteSearchHistoryCoroutine("71") }.onSuccess { history.fileSearchSuccessHandler(it) }
        ScreensB.waitUntil { history.historyCleared.value == true }
        assertTrue(ScreensB.api.let { kotlinx.coroutines.runBlocking { it.getSearchHistory("71") } }.isEmpty())
    }
}
