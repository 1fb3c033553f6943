/*
 * Checks the update dialog's two-step flow against a local file server. The first confirm disables
 * the button, downloads the APK into the cache under a name built from the version code, and
 * closes the dialog. A second dialog for the same version code then starts an install intent
 * without requesting the file again.
 */
package com.welsalia.common.module.update

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.welsalia.common.R
import localserver.ServiceServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.fenvivik.clouddisktye.AppRunner
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val server = ServiceServer()

    @Before
    fun setUp() {
        AppRunner.resetFileProviderRoots()
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun confirmDownloadsTheApkThenASecondConfirmInstallsIt() {
        // 3000 bytes cycling through 0 to 250, so a truncated or reordered download fails the
        // byte-for-byte comparison.
        val apk = ByteArray(3000) { (it % 251).toByte() }
        server.putFile("/pkg/app-2.apk", apk)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = server.baseUrl() + "/pkg/app-2.apk"
        // The version code 7 is what names the cached file 7.apk, as checked below.
        val dialog = UpdateDialog(activity, "2.0: faster uploads", 7, false, true, url)
        dialog.show()

        dialog.findViewById<View>(R.id.updateConfirm)!!.performClick()
        assertFalse(dialog.findViewById<View>(R.id.updateConfirm)!!.isEnabled)
        // Picks the same folder the dialog's download is expected in: the external cache, or the
        // internal cache when externalCacheDir is null.
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "7.apk")
        // Waits at most 500 rounds of 10 ms, and the dialog dismissing itself marks the end of the
        // download.
        for (i in 0 until 500) {
            if (!dialog.isShowing) break
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertFalse(dialog.isShowing)
        assertArrayEquals(apk, file.readBytes())

        val again = UpdateDialog(activity, "2.0", 7, false, true, url)
        again.show()
        again.findViewById<View>(R.id.updateConfirm)!!.performClick()
        // nextStartedActivity pops the earliest unread intent started on the application, here the
        // install request from the second confirm.
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // A single request for the APK shows that the second confirm reused the cached file
        // instead of downloading it again.
        assertEquals(1, server.received("/pkg/app-2.apk").size)
    }
}
