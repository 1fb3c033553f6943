package com.welsalia.base.arch.list

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel

/**
 * The view model of a list page: [loadData] gives one page of items (page 1 first), [refresh]
 * reloads from page 1 and [loadMore] appends the next page.
 */
abstract class BaseListViewModel<T>(app: Application) : BaseViewModel(app) {

    /** The items shown; the page's adapter holds this list. */
    val items: MutableList<T> = ArrayList()

    /** The page [loadData] loads, from 1. */
    var page = 1

    /** Posted after each load: true when the last page was not empty, so there may be more. */
    val hasMore = MutableLiveData<Boolean>()

    /** Set true after each load that changed the items. */
    val itemsChanged = MutableLiveData<Boolean>()

    /** Reads the page's arguments. */
    open fun loadArguments(args: Bundle?) {
    }

    /** Loads the items of [page]; runs off the main thread. */
    abstract fun loadData(): List<T>?

    fun refresh() {
        load(1)
    }

    fun loadMore() {
        load(page + 1)
    }

    private fun load(pageToLoad: Int) {
        val previousPage = page
        execute {
            page = pageToLoad
            loadData().orEmpty()
        }.onSuccess { list ->
            if (pageToLoad == 1) {
                items.clear()
            }
            items.addAll(list)
            hasMore.value = list.isNotEmpty()
            itemsChanged.value = true
        }.onError {
            page = previousPage
            hasMore.value = false
            itemsChanged.value = true
        }
    }
}
