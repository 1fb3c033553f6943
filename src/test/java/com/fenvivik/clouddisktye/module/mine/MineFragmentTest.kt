package com.fenvivik.clouddisktye.module.mine

import androidx.fragment.app.FragmentActivity
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.databinding.FragmentMineBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.welsalia.base.util.IntentStarter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun showsUsedAndTotalSpace() {
        ScreensB.start(31)
        ScreensB.upload(31, "a.mp4", "12.50")
        IntentStarter(RuntimeEnvironment.getApplication()).startFragment(MineFragment::class.java)
        val activity = AppRunner.launch(ScreensB.startedIntent()) as FragmentActivity
        val fragment = activity.supportFragmentManager.fragments.single() as MineFragment
        val binding = fragment.binding as FragmentMineBinding
        ScreensB.waitUntil { binding.progressBar.progress > 0 }
        assertEquals("12.50MB/200MB", binding.tvSize.text.toString())
        assertEquals(6, binding.progressBar.progress)
    }
}
