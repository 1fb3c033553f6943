package com.fenvivik.clouddisktye.module.home_tab

import com.fenvivik.clouddisktye.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTabActivityTest {

    /** The launcher's splash ends in the tab host, which shows its tabs and the first tab's page. */
    @Test
    fun startEndsOnTheTabs() {
        val activity = AppRunner.launchFromStart() as HomeTabActivity
        val texts = AppRunner.visibleTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("密码本", "测试", "我的")))
        assertEquals(0, activity.binding.viewPager.currentItem)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f0")!!.isResumed)
    }
}
