package com.welsalia.kjzl.lib_password_book.moudle.list

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean
import com.welsalia.kjzl.lib_password_book.moudle.base.MYBaseListViewModel
import toolbar.ToolbarBean

class PwItemFragmentViewModel(app: Application) : MYBaseListViewModel<PwItemBean>(app) {

    var categoryId = 0

    // The category's position in the grid, which is also its place in the add page's spinner
    var categoryType = 0

    // While set, the add bar is hidden
    val isEmpty = ObservableBoolean(false)

    var categoryInfo: ToolbarBean? = null

    /**
     * The grid passes the category's id as "id" and its position as "postion"; the toolbar shows
     * the category's name.
     */
    override fun loadArguments(args: Bundle?) {
        categoryId = args?.getInt("id") ?: 0
        categoryType = args?.getInt("postion") ?: 0
        val name = repository.categoryDao.getById(categoryId)?.firstOrNull()?.pwCategoryName
        categoryInfo = ToolbarBean(name ?: "", "", "", R.color.toolbar_add)
    }

    override fun loadData(): List<PwItemBean>? = repository.accountDao.getByCategoryId(categoryId)
}
