package status

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Shows a list page's empty layout in a container while the list has no items.
 */
class StatusView(private val container: ViewGroup, private val config: Config) {

    class Config {
        /** The layout shown while the list is empty; 0 shows nothing. */
        var emptyLayoutId: Int = 0
    }

    private var emptyView: View? = null

    fun showEmpty() {
        if (config.emptyLayoutId == 0) {
            return
        }
        val view = emptyView ?: LayoutInflater.from(container.context)
            .inflate(config.emptyLayoutId, container, false).also { emptyView = it }
        if (view.parent == null) {
            container.addView(view)
        }
    }

    fun showContent() {
        emptyView?.let { container.removeView(it) }
    }
}
