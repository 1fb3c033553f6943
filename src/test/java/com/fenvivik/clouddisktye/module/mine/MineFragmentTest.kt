package com.fenvivik.clouddisktye.module.mine

import androidx.fragment.app.FragmentActivity
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.data.bean.UploadFileBean
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.databinding.FragmentMineBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.welsalia.base.util.IntentStarter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun showsUsedAndTotalSpace() {
        ScreensB.start(31)
        val api = GlobalContext.get().get<MyApi>()
        runBlocking { api.doCheckUploadFile("31", "31/", listOf(UploadFileBean("31", "a.mp4", "31/", "12.50", "1", "-1")), "", "", "", "1", "10") }
        IntentStarter(RuntimeEnvironment.getApplication()).startFragment(MineFragment::class.java)
        val activity = AppRunner.launch(ScreensB.startedIntent()) as FragmentActivity
        val fragment = activity.supportFragmentManager.fragments.single() as MineFragment
        val binding = fragment.binding as FragmentMineBinding
        assertEquals("12.50MB/200MB", binding.tvSize.text.toString())
        assertEquals(6, binding.progressBar.progress)
    }
}
