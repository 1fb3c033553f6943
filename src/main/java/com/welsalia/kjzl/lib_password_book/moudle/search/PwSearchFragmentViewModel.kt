/*
 * Holds the search keyword and the toolbar title, and fills the result list by querying the
 * accounts with the keyword each time search calls refresh.
 */
package com.welsalia.kjzl.lib_password_book.moudle.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean
import com.welsalia.kjzl.lib_password_book.moudle.base.MYBaseListViewModel
import toolbar.ToolbarBean

class PwSearchFragmentViewModel(app: Application) : MYBaseListViewModel<PwItemBean>(app) {

    // Two-way bound to the search field
    val searchKeyword = MutableLiveData<String>()

    val titleItem = ToolbarBean("搜索", "", "", R.color.toolbar_add)

    fun search() {
        // refresh runs loadData again, which reads the current keyword. A keyword that was never
        // set is sent as an empty string.
        refresh()
    }

    // Accounts whose account or password contains the keyword
    override fun loadData(): List<PwItemBean>? = repository.accountDao.search(searchKeyword.value.orEmpty())
}
