/*
 * Checks the mine page in two settings. Hosted alone for a seeded user, it shows used space
 * against total space. As tab 4 of the launched app, it sends a signed-out user to sign in before
 * the recycle bin opens.
 */
package com.fenvivik.clouddisktye.module.mine

import androidx.fragment.app.FragmentActivity
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.backend.TestBackend
import com.fenvivik.clouddisktye.databinding.FragmentMineBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.fenvivik.clouddisktye.module.home_tab.HomeTabActivity
import com.fenvivik.clouddisktye.module.home_tab.Tabs
import com.fenvivik.clouddisktye.module.recycle.RecycleListActivity
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun showsUsedAndTotalSpace() {
        ScreensB.start(31)
        ScreensB.upload(31, "a.mp4", "12.50")
        // IntentStarter only records the start. Launching ScreensB.startedIntent brings up the
        // activity that hosts MineFragment as its single fragment.
        IntentStarter(RuntimeEnvironment.getApplication()).startFragment(MineFragment::class.java)
        val activity = AppRunner.launch(ScreensB.startedIntent()) as FragmentActivity
        val fragment = activity.supportFragmentManager.fragments.single() as MineFragment
        val binding = fragment.binding as FragmentMineBinding
        // Space arrives asynchronously, and progress above zero marks that it did. The expected 6
        // matches 12.50 of 200, which is 6.25 per cent without its fraction.
        ScreensB.waitUntil { binding.progressBar.progress > 0 }
        assertEquals("12.50MB/200MB", binding.tvSize.text.toString())
        assertEquals(6, binding.progressBar.progress)
    }

    /** From the launcher nobody is signed in: the mine tab signs a user in, then opens the recycle bin. */
    @Test
    fun signsInThenOpensTheRecycleBin() {
        TestBackend.start()
        // Clearing the user live data leaves the app signed out while the backend still answers.
        AhzyGlobalLiveData.oAhzyUserLiveData.value = null
        val tabs = AppRunner.launchFromStart() as HomeTabActivity
        val mine = Tabs.page<MineFragment>(tabs, 4)
        Tabs.click(mine.binding.root, "回收站")
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())

        Tabs.click(mine.binding.root, "登录")
        // The sign-in tap starts another activity. started brings it up so the sign-in completes,
        // and the tab then shows the signed-in user's name.
        Tabs.started()
        AppRunner.settle()
        assertTrue(AppRunner.visibleTexts(tabs).contains("本机用户"))

        Tabs.click(mine.binding.root, "回收站")
        assertEquals(RecycleListActivity::class.java.name, ScreensB.startedIntent().component!!.className)
    }
}
