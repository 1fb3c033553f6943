package loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Shows a page's loading layout over its content. A data-binding loading layout gets the click
 * listener in its variable [Config.variableId].
 */
class LoadingLayoutHelper(private val container: ViewGroup, private val config: Config) {

    /** Owner page, click listener of the layout, the layout and the variable the listener goes in. */
    class Config(
        val owner: Any,
        val clickListener: View.OnClickListener?,
        val layoutId: Int,
        val variableId: Int
    )

    private var loadingView: View? = null

    fun show() {
        val view = loadingView ?: LayoutInflater.from(container.context)
            .inflate(config.layoutId, container, false).also { view ->
                val tag = view.tag
                if (tag is String && tag.startsWith("layout/")) {
                    DataBindingUtil.bind<ViewDataBinding>(view)?.setVariable(config.variableId, config.clickListener)
                }
                view.isClickable = true
                loadingView = view
            }
        if (view.parent == null) {
            container.addView(view)
        }
    }

    fun hide() {
        loadingView?.let { container.removeView(it) }
    }
}
