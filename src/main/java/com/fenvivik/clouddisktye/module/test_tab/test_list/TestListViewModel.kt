package com.fenvivik.clouddisktye.module.test_tab.test_list

import android.app.Application
import com.fenvivik.clouddisktye.module.base.MYBaseListViewModel

/**
 * The test page has no data source, so its list stays empty and the page shows its empty state.
 */
class TestListViewModel(app: Application) : MYBaseListViewModel<String>(app) {
    override fun loadData(): List<String>? = emptyList()
}
