package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment

class DialogKeyListener(val dialog: DialogFragment, val kind: Int) :
    DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Kind 0 swallows every key, including back, so the dialog cannot be closed from the
        // keyboard.
        when (kind) {
            0 -> {
                // consumes every key
                return true
            }
            else -> {
                // The event!! assertion throws if a back key arrives with a null event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    // back key released: nothing to do, the event is passed on
                }
                // Returning false lets the default handling run, so back still dismisses the
                // dialog.
                return false
            }
        }
    }
}
