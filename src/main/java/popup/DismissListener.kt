package popup

import android.widget.PopupWindow

/** The sort popup's dismiss listener: a dismissed popup needs nothing more. */
class DismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
    }
}
