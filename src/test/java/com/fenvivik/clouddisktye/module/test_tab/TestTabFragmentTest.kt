/*
 * Hosts the test tab fragment alone and checks its two tab titles. It then checks that selecting
 * the second tab shows a list page for each tab.
 */
package com.fenvivik.clouddisktye.module.test_tab

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.FragmentTestTabBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.fenvivik.clouddisktye.module.test_tab.test_list.TestListFragment
import com.welsalia.base.util.IntentStarter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestTabFragmentTest {

    @Test
    fun twoListPagesUnderTwoTabs() {
        ScreensB.start(41)
        IntentStarter(RuntimeEnvironment.getApplication()).startFragment(TestTabFragment::class.java)
        val activity = AppRunner.launch(ScreensB.startedIntent()) as FragmentActivity
        val fragment = activity.supportFragmentManager.fragments.single() as TestTabFragment
        val binding = fragment.binding as FragmentTestTabBinding
        // Titles come from each tab's custom view, so a tab without one fails here.
        val titles = (0 until binding.tabLayout.tabCount).map {
            binding.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.titleText)!!.text.toString()
        }
        assertEquals(listOf("Tab栏一号", "Tab栏二号"), titles)
        binding.tabLayout.getTabAt(1)!!.select()
        AppRunner.settle()
        // After the settle, both list pages exist. Their order in the fragment manager is not
        // fixed, so the positions from their arguments are sorted before comparing.
        val pages = fragment.childFragmentManager.fragments.filterIsInstance<TestListFragment>()
        assertEquals(listOf(0, 1), pages.map { it.requireArguments().getInt("position") }.sorted())
        assertEquals(1, binding.viewPager.currentItem)
    }
}
