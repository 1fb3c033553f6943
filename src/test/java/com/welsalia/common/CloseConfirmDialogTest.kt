/*
 * Builds an exit-confirm dialog with bindDialog over the generated binding, giving it the layout
 * id and a binder that sets onClickCancel. It then checks that the dialog is showing over a plain
 * AppCompatActivity and that clicking tv_close_cancel runs the bound listener.
 */
package com.welsalia.common

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rainy.dialog.bindDialog
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The exit-confirm dialog: its layout is shown, the binder gets the binding, and a bound click reaches the button. */
@RunWith(RobolectricTestRunner::class)
class CloseConfirmDialogTest {

    @Test
    fun dialogShowsLayoutAndBinderWiresTheButtons() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var cancelled = 0
        val dialog = bindDialog<DialogAhzyAppCloseConfirmBinding> {
            it.u = R.layout.dialog_ahzy_app_close_confirm
            // The binder's second argument is ignored. Only onClickCancel is set, and the counter
            // records each call to it.
            it.t = { binding, _ -> binding.onClickCancel = View.OnClickListener { cancelled++ } }
        }
        dialog.I(activity)
        // Idling the main looper lets posted work run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.dialog!!.isShowing)
        val cancel = dialog.requireView().findViewById<TextView>(R.id.tv_close_cancel)!!
        assertEquals("取消", cancel.text.toString())
        cancel.performClick()
        // One click gives exactly one call, so the listener is bound once to that button.
        assertEquals(1, cancelled)
    }
}
