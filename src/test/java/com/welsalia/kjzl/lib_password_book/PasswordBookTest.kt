/*
 * Drives the password book screens through ContainerActivity. Each screen is opened by sending the
 * app's IntentStarter intent, taking it back from the application shadow and building a container
 * on it. Tests seed categories and accounts through DatabaseHolder's DAOs, then check the grid,
 * the account list, the add and edit page, search and the random-password dialog against both the
 * views and the database. Loads finish asynchronously, so await polls a condition while advancing
 * the main looper. The @Before method merges a data-binding mapper, and the @After method closes
 * and clears PwDatabase.instance.
 */
package com.welsalia.kjzl.lib_password_book

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import com.fenvivik.clouddisktye.databinding.FragmentContainerBindingImpl
import com.fenvivik.clouddisktye.module.container.ContainerFragment
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.arch.ContainerActivity
import com.welsalia.base.util.IntentStarter
import com.welsalia.kjzl.lib_password_book.common.DatabaseHolder
import com.welsalia.kjzl.lib_password_book.common.RandomTextGenerator
import com.welsalia.kjzl.lib_password_book.db.PwDatabase
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean
import com.welsalia.kjzl.lib_password_book.moudle.home.PwHomeFragment
import com.welsalia.kjzl.lib_password_book.moudle.list.PwItemFragment
import com.welsalia.kjzl.lib_password_book.moudle.page.PwAddFragment
import com.welsalia.kjzl.lib_password_book.moudle.search.PwSearchFragment
import messaging.PrefsUtils
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.fenvivik.clouddisktye.R as AppR

/** The password book, from its category grid, on categories and accounts each test makes. */
@RunWith(RobolectricTestRunner::class)
class PasswordBookTest {

    private val app = RuntimeEnvironment.getApplication()
    private val categoryDao get() = DatabaseHolder.getInstance().categoryDao
    private val accountDao get() = DatabaseHolder.getInstance().accountDao

    /**
     * The app's DataBinderMapperImpl is not in the build yet (it names every screen's bindings):
     * until it is, this maps the container tab's layout to its binding.
     */
    @Before
    fun mapContainerLayout() {
        // Reflection reaches DataBindingUtil's static sMapper, a MergedDataBinderMapper, and
        // addMapper adds this mapper to the ones it consults.
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (field.get(null) as MergedDataBinderMapper).addMapper(object : DataBinderMapper() {
            override fun getDataBinder(c: DataBindingComponent?, view: View, layoutId: Int) =
                if (layoutId == AppR.layout.fragment_container) FragmentContainerBindingImpl(c, view) else null
            override fun getDataBinder(c: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
            // Maps the container layout's tag back to its id, and any other tag gives 0.
            override fun getLayoutId(tag: String) = if (tag == "layout/fragment_container_0") AppR.layout.fragment_container else 0
            override fun convertBrIdToString(id: Int): String? = null
        })
    }

    @After
    fun closeDatabase() {
        // Closing and nulling the singleton keeps this test's connection from carrying into the
        // next test.
        PwDatabase.instance?.close()
        PwDatabase.instance = null
    }

    @Test
    fun gridSeedsOnceRecountsOnResumeAndDeletesACategoryWithItsAccounts() {
        // The container tab, as the tab host shows it: its pager's page is the grid.
        val controller = open(started(ContainerFragment::class.java))
        // The container tab holds the grid as its only child fragment.
        val home = controller.get().page<ContainerFragment>().childFragmentManager.fragments.single() as PwHomeFragment
        // On an empty database the first load seeds six categories, in the order checked next.
        await { home.viewModel.items.size == 6 }
        assertEquals(listOf("App", "网站", "银行卡", "游戏", "邮箱", "其他"), home.viewModel.items.map { it.pwCategoryName })
        val game = categoryDao.getAll().first { it.pwCategoryName == "游戏" }
        // One account is inserted in the fourth category directly through the DAO, so only a
        // reload can count it.
        accountDao.insert(PwItemBean(pwCategoryId = game.id, itemCategory = "steam", itemAccount = "gamer", itemPassword = "pw"))

        // The pause and resume cycle triggers the recount, after which the fourth cell shows 1.
        controller.pause().resume()
        await { home.viewModel.items[3].pwCategoryNum == 1L }
        assertTrue(controller.get().row(3).hasText("1"))

        // A long press puts the grid into delete mode, the tap on the same cell asks to delete it,
        // and the dialog's succeed button confirms.
        controller.get().row(3).performLongClick()
        controller.get().row(3).performClick()
        controller.get().dialog().findViewById<View>(R.id.succeed)!!.performClick()
        await { home.viewModel.items.size == 5 }
        assertFalse(home.viewModel.items.any { it.id == game.id })
        // The category's accounts are deleted along with it.
        assertTrue(accountDao.getByCategoryId(game.id!!.toInt()).isEmpty())

        // A second grid opened afterwards still shows five, so seeding does not run again.
        val again = open(started(PwHomeFragment::class.java)).get().page<PwHomeFragment>()
        await { again.viewModel.items.size == 5 }
    }

    @Test
    fun theLastCategoryCannotBeDeleted() {
        // With the isFirst preference set and one category inserted, the grid loads just that
        // category.
        PrefsUtils.put(app, "isFirst", true)
        categoryDao.insert(PwCategoryBean(null, "其他", 0L, "pw_other", 0))
        val activity = open(started(PwHomeFragment::class.java)).get()
        val home = activity.page<PwHomeFragment>()
        await { home.viewModel.items.size == 1 }

        // A long press and a tap on the only cell give a toast, open no confirm dialog, clear
        // delete mode and leave the row in place.
        activity.row(0).performLongClick()
        activity.row(0).performClick()
        idle()
        assertEquals("必须保留一个分类!", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.supportFragmentManager.fragments.any { it is CommonBindDialog<*> })
        assertFalse(home.viewModel.items[0].isShow.get())
        assertEquals(1, categoryDao.getAll().size)
    }

    @Test
    fun toolbarAddsACategoryAndTheBarsOpenSearchAndAdd() {
        val activity = open(started(PwHomeFragment::class.java)).get()
        val home = activity.page<PwHomeFragment>()
        await { home.viewModel.items.size == 6 }

        // The toolbar action is found by its text and opens an input dialog for the new name.
        activity.window.decorView.withText("添加分类").performClick()
        idle()
        activity.dialog().findViewById<EditText>(R.id.ed_input)!!.setText("工作")
        activity.dialog().findViewById<View>(R.id.succeed)!!.performClick()
        await { home.viewModel.items.size == 7 }
        // A category added by hand gets the pw_file icon.
        assertEquals("pw_file", home.viewModel.items.first { it.pwCategoryName == "工作" }.pwCategoryIcon)

        activity.findViewById<View>(R.id.search_layout)!!.performClick()
        // The search bar and the add bar each start a container intent naming their own fragment.
        assertEquals(PwSearchFragment::class.java.name, startedPage().getStringExtra(ContainerActivity.EXTRA_FRAGMENT))
        activity.findViewById<View>(R.id.add_pw_layout)!!.performClick()
        assertEquals(PwAddFragment::class.java.name, startedPage().getStringExtra(ContainerActivity.EXTRA_FRAGMENT))
    }

    @Test
    fun accountListCopiesShowsDeletesAddsAndGoesBack() {
        val home = open(started(PwHomeFragment::class.java)).get()
        await { home.page<PwHomeFragment>().viewModel.items.size == 6 }
        val appCategory = categoryDao.getAll().first { it.pwCategoryName == "App" }
        accountDao.insert(PwItemBean(pwCategoryId = appCategory.id, itemCategory = "qq", itemAccount = "alice", itemPassword = "secret1"))
        accountDao.insert(PwItemBean(pwCategoryId = appCategory.id, itemCategory = "wx", itemAccount = "bob", itemPassword = "secret2"))
        // Tapping the first cell opens that category's account list, whose title is the category
        // name.
        home.row(0).performClick()
        val list = open(startedPage()).get()
        val page = list.page<PwItemFragment>()
        await { page.viewModel.items.size == 2 }
        assertTrue(list.window.decorView.hasText("App"))

        // The copy buttons put the account, then the password, on the clipboard.
        list.row(0).findViewById<View>(R.id.pw_copy_account)!!.performClick()
        assertEquals("alice", clipboardText())
        list.row(0).findViewById<View>(R.id.pw_copy_password)!!.performClick()
        assertEquals("secret1", clipboardText())
        // The password shows as six asterisks until the eye button switches it to plain text.
        assertTrue(list.row(0).hasText("******"))
        list.row(0).findViewById<View>(R.id.pw_image_ishow)!!.performClick()
        idle()
        assertTrue(list.row(0).hasText("secret1"))

        // Deleting the second row goes through the confirm dialog and leaves only alice in the
        // table.
        list.row(1).findViewById<View>(R.id.pw_delete)!!.performClick()
        list.dialog().findViewById<View>(R.id.succeed)!!.performClick()
        await { page.viewModel.items.size == 1 }
        assertEquals(listOf("alice"), accountDao.getByCategoryId(appCategory.id!!.toInt()).map { it.itemAccount })

        list.findViewById<View>(R.id.add_pw_layout)!!.performClick()
        val add = startedPage()
        assertEquals(PwAddFragment::class.java.name, add.getStringExtra(ContainerActivity.EXTRA_FRAGMENT))
        // Add from a list passes the category's id as the id extra.
        assertEquals(appCategory.id!!.toInt(), add.getIntExtra("id", -1))
        // The up button is found by its content description and finishes the list.
        list.window.decorView.find { it.contentDescription == "返回" }!!.performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun addPageChecksNameAccountPasswordInOrderAndSavesARandomPassword() {
        val home = open(started(PwHomeFragment::class.java)).get()
        await { home.page<PwHomeFragment>().viewModel.items.size == 6 }
        home.findViewById<View>(R.id.add_pw_layout)!!.performClick()
        val add = open(startedPage()).get()
        // The first three EditTexts in tree order are name, account and password, and the
        // destructuring fails if there are fewer.
        val (name, account, password) = add.window.decorView.all<EditText>()
        val save = add.window.decorView.withText("保存")

        // Each save toasts the first empty field, which is then filled, so the order name,
        // account, password is checked. The last round fills nothing, because the password comes
        // from the random dialog.
        for ((field, toast) in listOf(name to "请输入名称", account to "请输入账号", null to "请输入密码")) {
            save.performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            field?.setText("value")
        }
        // The random-password dialog starts at length 8: minus shows 7, and plus brings it back to
        // 8.
        add.window.decorView.withText("随机密码").performClick()
        idle()
        val length = add.dialog().findViewById<TextView>(R.id.pw_tv_num)!!
        add.dialog().findViewById<View>(R.id.pw_image_minus)!!.performClick()
        assertEquals("7", length.text.toString())
        add.dialog().findViewById<View>(R.id.pw_image_add)!!.performClick()
        assertEquals("8", length.text.toString())
        // The first generate tap shows a password of the current length. A second tap fills the
        // password field with that same value rather than a new one.
        add.dialog().findViewById<View>(R.id.pw_tv_generate)!!.performClick()
        val generated = add.dialog().findViewById<TextView>(R.id.pw_show_password)!!.text.toString()
        assertEquals(8, generated.length)
        add.dialog().findViewById<View>(R.id.pw_tv_generate)!!.performClick()
        idle()
        assertEquals(generated, password.text.toString())

        save.performClick()
        // With no category chosen, the account is saved under the category that getAll lists last.
        val saved = accountDao.getByCategoryId(categoryDao.getAll().last().id!!.toInt()).single()
        assertEquals(listOf("value", "value", generated), listOf(saved.itemCategory, saved.itemAccount, saved.itemPassword))
        assertTrue(add.isFinishing)
    }

    @Test
    fun aRandomPasswordHasACharacterOfEachChosenSet() {
        // Upper case, lower case, digits and symbols, with the dollar sign escaped from Kotlin
        // string templates.
        val sets = arrayListOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ", "abcdefghijklmnopqrstuvwxyz", "0123456789", "~!@#\$%^&*()_+{}|<>?")
        // Fifty draws of length 8, each of which must contain at least one character from every
        // set, and the password is the failure message.
        repeat(50) {
            val password = RandomTextGenerator.generate(8, sets)
            assertTrue(password, sets.all { set -> password.any { it in set } })
        }
    }

    @Test
    fun editingUpdatesInPlaceOrMovesTheAccountToTheChosenCategory() {
        // Two categories inserted by hand, which getAll destructures in insertion order.
        categoryDao.insert(PwCategoryBean(null, "邮箱", 0L, "pw_email", 0))
        categoryDao.insert(PwCategoryBean(null, "游戏", 0L, "pw_play", 0))
        val (mail, game) = categoryDao.getAll()
        accountDao.insert(PwItemBean(pwCategoryId = mail.id, itemCategory = "mail", itemAccount = "a@b.c", itemPassword = "old"))
        val id = accountDao.getByCategoryId(mail.id!!.toInt()).single().id

        // editPage passes the category id, type 1 and index 0, and the page shows the existing
        // account with the password in the third field.
        var edit = open(editPage(mail, 1)).get()
        assertEquals("old", edit.window.decorView.all<EditText>()[2].text.toString())
        edit.window.decorView.all<EditText>()[2].setText("new")
        edit.window.decorView.withText("保存").performClick()
        // The id stays the same while the password changes, so the edit updated the row in place.
        assertEquals(id to "new", accountDao.getByCategoryId(mail.id!!.toInt()).single().let { it.id to it.itemPassword })

        edit = open(editPage(mail, 1)).get()
        // Choosing spinner entry 0 and saving moves the account, so the mail list empties and the
        // game list holds it.
        edit.window.decorView.all<Spinner>().single().setSelection(0)
        idle()
        edit.window.decorView.withText("保存").performClick()
        assertTrue(accountDao.getByCategoryId(mail.id!!.toInt()).isEmpty())
        assertEquals("new", accountDao.getByCategoryId(game.id!!.toInt()).single().itemPassword)
    }

    @Test
    fun searchMatchesAccountOrPasswordButNotTheName() {
        // Category ids 1 and 2 are written directly, with no category rows behind them.
        accountDao.insert(PwItemBean(pwCategoryId = 1, itemCategory = "qq", itemAccount = "alice", itemPassword = "x1"))
        accountDao.insert(PwItemBean(pwCategoryId = 1, itemCategory = "mail", itemAccount = "bob", itemPassword = "alice99"))
        accountDao.insert(PwItemBean(pwCategoryId = 2, itemCategory = "game", itemAccount = "carol", itemPassword = "zz"))
        val activity = open(started(PwSearchFragment::class.java)).get()
        val page = activity.page<PwSearchFragment>()

        activity.window.decorView.all<EditText>().single().setText("alice")
        activity.findViewById<View>(R.id.search_tv)!!.performClick()
        await { page.viewModel.items.size == 2 }
        // alice matches one account and one password, and searching qq returns nothing, because
        // the name column is not searched.
        assertEquals(listOf("alice", "bob"), page.viewModel.items.map { it.itemAccount })

        activity.window.decorView.all<EditText>().single().setText("qq")
        activity.findViewById<View>(R.id.search_tv)!!.performClick()
        await { page.viewModel.items.isEmpty() }
    }

    /** The intent the app's IntentStarter sends for the page. */
    private fun started(page: Class<out Fragment>, vararg extras: Pair<String, Any>): Intent {
        // IntentStarter starts the page on the application, and the shadow records the intent
        // instead of launching it, so startedPage can take it back.
        IntentStarter(app).apply { extras.forEach { putExtra(it.first, it.second) } }.startFragment(page)
        return startedPage()
    }

    private fun editPage(category: PwCategoryBean, position: Int) =
        started(PwAddFragment::class.java, "id" to category.id!!.toInt(), "type" to position, "index" to "0")

    /**
     * Pops the next recorded intent, or null if none was started.
     */
    private fun startedPage(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Each page runs in its own container, built through resume and then idled once.
     */
    private fun open(intent: Intent): ActivityController<ContainerActivity> =
        Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().also { idle() }

    /**
     * Unlike single, first tolerates other fragments, such as open dialogs, in the same manager.
     */
    private inline fun <reified F> ContainerActivity.page(): F = supportFragmentManager.fragments.first { it is F } as F

    private fun ContainerActivity.row(position: Int): View =
        findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Idling first attaches a dialog that was just shown, and the last CommonBindDialog is the
     * newest one.
     */
    private fun ContainerActivity.dialog(): View {
        idle()
        return (supportFragmentManager.fragments.last { it is CommonBindDialog<*> } as CommonBindDialog<*>).requireView()
    }

    private fun clipboardText() =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /**
     * Searches depth-first, the view itself before its children in order, and returns the first
     * match or null.
     */
    private fun View.find(match: (View) -> Boolean): View? =
        if (match(this)) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(match) } }

    private inline fun <reified V : View> View.all(): List<V> = allViews().filterIsInstance<V>()

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())

    /**
     * The text must be shown, so a hidden view does not count, whereas withText ignores
     * visibility.
     */
    private fun View.hasText(text: String) = find { it is TextView && it.isShown && it.text.toString() == text } != null

    private fun View.withText(text: String): View = find { it is TextView && it.text.toString() == text }!!

    /**
     * Advances main-looper time by 20 ms, running every task due in that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun await(done: () -> Boolean) {
        // At most 300 rounds of idling plus a 10 ms sleep, and on success one more idle lets
        // follow-up posts land before the caller asserts.
        repeat(300) {
            idle()
            if (done()) return idle()
            Thread.sleep(10)
        }
        fail("timed out")
    }
}
