/*
 * Checks the downloads screen: with storage permission it lists files found in external storage's
 * Download/AhzyDisk and opens one through the app's FileProvider; without that permission it shows
 * a dialog first. start resets the FileProvider roots, signs in user 61 and launches the activity
 * from the intent that IntentStarter records.
 */
package com.fenvivik.clouddisktye.module.download

import android.Manifest
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.module.ScreensB
import com.welsalia.base.util.IntentStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyDownloadActivityTest {

    private fun start(): MyDownloadActivity {
        // Reset before every launch, ahead of any file opened through the provider.
        AppRunner.resetFileProviderRoots()
        ScreensB.start(61)
        IntentStarter(RuntimeEnvironment.getApplication()).startActivity(MyDownloadActivity::class.java, null)
        return AppRunner.launch(ScreensB.startedIntent()) as MyDownloadActivity
    }

    @Test
    fun listsDownloadedFilesAndOpensOneThroughTheFileProvider() {
        // Granted before start(); asksForStorageFirst grants nothing and so gets the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dir = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk").apply { mkdirs() }
        // The file exists before launch, so the first load already finds it.
        File(dir, "a.txt").writeText("hello")
        val activity = start()
        val list = activity.binding.recyclerView
        ScreensB.waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        // Clicking the row's rl_container opens the file; the checks below want ACTION_VIEW, type
        // text/plain, and a uri under the app's fileProvider authority ending in a.txt.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.rl_container)!!.performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "text/plain", open.action to open.type)
        assertEquals("com.fenvivik.clouddisktye.fileProvider", open.data!!.authority)
        assertEquals("a.txt", open.data!!.lastPathSegment)
    }

    @Test
    fun asksForStorageFirst() {
        start()
        // The latest dialog must be an AlertDialog, or the cast throws.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
    }
}
