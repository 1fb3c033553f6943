/*
 * Runs MYBaseViewModel's execute twice, once with a block that returns and once with a block that
 * throws, and uses settleUntil to drive the main looper until a callback fires. After showLoading,
 * both paths must set loadingVisible back to false. The failing run must reach onError without
 * calling onSuccess.
 */
package com.welsalia.base

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A view model's request: the result or the error reaches the page, and the loading state ends either way. */
@RunWith(RobolectricTestRunner::class)
class CoroutineTaskTest {

    private val viewModel = MYBaseViewModel(RuntimeEnvironment.getApplication())

    @Test
    fun successAndErrorBothEndTheLoadingState() {
        viewModel.showLoading()
        var result = 0
        viewModel.execute { 40 + 2 }.onSuccess { result = it }
        settleUntil { result != 0 }
        assertEquals(42, result)
        assertFalse(viewModel.loadingVisible.value!!)

        viewModel.showLoading()
        var error: Throwable? = null
        viewModel.execute<Int> { throw IOException("offline") }
            .onSuccess { result = it }
            .onError { error = it }
        settleUntil { error != null }
        assertEquals("offline", error!!.message)
        // result stays 42, so onSuccess was not called for the failing block.
        assertEquals(42, result)
        assertFalse(viewModel.loadingVisible.value!!)
    }

    /**
     * Polls up to 100 rounds with 10 ms sleeps, about one second. Once done holds, it idles once
     * more so work posted after the callback, such as the loading state, runs before the
     * assertions. It returns without failing on timeout.
     */
    private fun settleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) {
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
            Thread.sleep(10)
        }
    }
}
