package views

import android.os.SystemClock
import android.view.View

/** Sets a click action that ignores a second tap within 200 ms of the one it acted on. */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.uptimeMillis()
        if (now - lastClick > 200) {
            lastClick = now
            action(it)
        }
    }
}
