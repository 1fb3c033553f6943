package views

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that drops a click coming within 200 ms of the last one taken (the rule of
 * app.ui.click.ThrottledClickListener, which ExtensionRegistry.setDebouncedClickListener uses).
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.uptimeMillis()
        if (now - lastClick > 200L) {
            lastClick = now
            action(view)
        }
    }
}
