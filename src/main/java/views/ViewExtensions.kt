package views

import android.view.View
import app.ui.click.ThrottledClickListener

/**
 * Sets a click listener that drops a click coming within 200 ms of the last one taken on the view.
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(200L, action))
}
