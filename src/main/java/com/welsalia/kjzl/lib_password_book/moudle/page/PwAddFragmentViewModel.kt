package com.welsalia.kjzl.lib_password_book.moudle.page

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.moudle.base.MYBaseViewModel
import toolbar.ToolbarBean

class PwAddFragmentViewModel(app: Application) : MYBaseViewModel(app) {

    // Name, account and password, two-way bound to the page's fields
    val mName = MutableLiveData<String>()
    val mAccount = MutableLiveData<String>()
    val mPassWord = MutableLiveData<String>()

    // The category the page was opened from, -1 for none
    var categoryId = -1

    // Its position in the spinner
    var categoryType = 0

    // The edited account's position in its category's list, "" when adding
    var editingIndex = ""

    // Set while the spinner shows the edited account's own category
    val isEditing = ObservableBoolean(false)

    // The spinner's categories, in the grid's order
    val categories = repository.categoryDao.getAll().reversed()

    val headerInfo
        get() = ToolbarBean(if (editingIndex == "") "添加账号" else "编辑账号", "保存", "", R.color.toolbar_add)

    /**
     * Reads "id", "type" and "index"; an edited account's fields are filled in.
     */
    fun loadArguments(args: Bundle?) {
        categoryId = args?.getInt("id", -1) ?: -1
        categoryType = args?.getInt("type") ?: 0
        editingIndex = args?.getString("index") ?: ""
        if (editingIndex != "") {
            val item = repository.accountDao.getByCategoryId(categoryId)[editingIndex.toInt()]
            mName.value = item.itemCategory
            mAccount.value = item.itemAccount
            mPassWord.value = item.itemPassword
        }
    }
}
