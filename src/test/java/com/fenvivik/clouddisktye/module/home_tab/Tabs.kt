package com.fenvivik.clouddisktye.module.home_tab

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.databinding.ActivityHomeTabBinding
import com.fenvivik.clouddisktye.module.ScreensB
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.User
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app from its start with a signed-in user, its tab pages, and what the tab tests click. */
object Tabs {

    /** Signs [userId] in (backend running, storage and camera allowed) and starts the app from the launcher. */
    fun start(userId: Long): HomeTabActivity {
        ScreensB.start(userId)
        AhzyGlobalLiveData.oAhzyUserLiveData.value = User(userId, "u$userId")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
        return AppRunner.launchFromStart() as HomeTabActivity
    }

    /** Shows tab [position] and returns its page. */
    inline fun <reified T : Fragment> page(activity: HomeTabActivity, position: Int): T {
        (activity.binding as ActivityHomeTabBinding).tabLayout.getTabAt(position)!!.select()
        ScreensB.waitUntil { activity.supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The one shown dialog of type [T] among the fragments of [activity] and of its fragments. */
    inline fun <reified T : Fragment> dialog(activity: FragmentActivity): T {
        ScreensB.waitUntil { shown<T>(activity).isNotEmpty() }
        return shown<T>(activity).last()
    }

    inline fun <reified T : Fragment> shown(activity: FragmentActivity): List<T> =
        (activity.supportFragmentManager.fragments + activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<T>().filter { it.isAdded && !it.isRemoving }

    /** Clicks the view that shows [text] (or its nearest clickable parent) under [root]. */
    fun click(root: View, text: String) {
        var view: View? = find(root, text) ?: error("no \"$text\" on the screen")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        AppRunner.settle()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text || view.contentDescription?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The activity the app started last, brought up. */
    fun started(): Activity = AppRunner.launch(ScreensB.startedIntent())
}
