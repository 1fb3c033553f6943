package visibility

import android.view.View

/** The visibility setter the generated bindings call: shown, or gone. */
object ViewVisibility {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
