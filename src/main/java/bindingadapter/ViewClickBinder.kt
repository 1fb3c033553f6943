package bindingadapter

import android.view.View

/** The click setter the generated bindings call for their click variables. */
object ViewClickBinder {

    @JvmStatic
    fun setOnClickListener(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }
}
