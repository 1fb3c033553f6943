/*
 * Supplies the category list for the home grid. On first construction it opens the Room database
 * "password.db" with main-thread queries allowed and keeps its category DAO. loadData seeds six
 * default categories once, using a preference flag, and then returns every category in reversed
 * order. deleteCategory deletes in the background through execute, reloads the list, and shows a
 * toast on success or failure.
 */
package com.welsalia.kjzl.lib_password_book.moudle.home

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.common.getColorResIds
import com.welsalia.kjzl.lib_password_book.db.PwDatabase
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean
import com.welsalia.kjzl.lib_password_book.moudle.base.MYBaseListViewModel
import app.password.dao.CategoryDao
import messaging.PrefsUtils
import messaging.ToastUtils
import org.koin.java.KoinJavaComponent
import toolbar.ToolbarBean

class PwHomeFragmentViewModel(private val app: Application): MYBaseListViewModel<PwCategoryBean>(app) {

    val toolbarConfig =
        ToolbarBean("密码本","添加分类","",R.color.toolbar_add)

    val categoryDao: CategoryDao

    /**
     * The database is built from the Application injected by Koin, not the app parameter. Later
     * view models reuse the same PwDatabase instance.
     */
    init {
        if (PwDatabase.instance == null) {
            synchronized(PwDatabase::class.java) {
                if (PwDatabase.instance == null) {
                    PwDatabase.instance = Room.databaseBuilder(
                        KoinJavaComponent.inject<Application>(Application::class.java).value as Context,
                        PwDatabase::class.java,
                        "password.db"
                    ).allowMainThreadQueries().build()
                }
            }
        }
        categoryDao = PwDatabase.instance!!.getPwCategoryDao()
    }

    override fun loadData(): List<PwCategoryBean>? {
        val context: Context = app
        val categoryDao = this.categoryDao

        // 检查是否为首次运行应用
        if (!PrefsUtils.getBoolean(context, "isFirst", false)) {
            val categoryNames = listOf("其他", "邮箱", "游戏", "银行卡", "网站", "App")
            val categoryIcon = listOf("pw_other", "pw_email", "pw_play", "pw_pay", "pw_html", "pw_app")
            val categoryColorIds = getColorResIds()

            // 插入默认分类，ID 由数据库生成
            categoryNames.forEachIndexed { index, categoryName ->
                categoryDao.insert(
                    PwCategoryBean(
                        null,
                        categoryName,
                        0L,
                        categoryIcon[index],
                        context.getColor(categoryColorIds[index])
                    )
                )
            }

            // 标记默认分类已插入
            PrefsUtils.put(context, "isFirst", true)
        }

        // 返回所有已存在的分类
        return categoryDao.getAll().reversed() // 反转列表顺序
    }

    fun deleteCategory(pwCategoryBean: PwCategoryBean) {
        // The delete and the refresh run together inside execute. The outcome toasts are attached
        // to the returned task.
        val task = execute {
            categoryDao.delete(pwCategoryBean)
            refresh()
        }
        task.onError {
            ToastUtils.showToast(app, "删除失败")
        }
        task.onSuccess {
            ToastUtils.showToast(app, "删除成功")
        }
    }

}
