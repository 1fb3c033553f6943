package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.widget.flowlayout.FlowListView

/**
 * The search history's words for a FlowListView: one chip a word; a tap gives its position.
 */
class FlowAdapter {

    /** The words shown. */
    var data: List<String> = emptyList()

    var onItemClickListener: ((Int) -> Unit)? = null

    /** The view that shows this adapter; it redraws on notifyDataChanged. */
    var dataChangedListener: FlowListView? = null

    /** the same view under the name the merged listener reaches (app.dialog.DialogClickListener) */
    val flowView: FlowListView?
        get() = dataChangedListener

    fun getView(parent: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false) as TextView
        view.text = data[position]
        view.setOnClickListener { onItemClickListener?.invoke(position) }
        return view
    }
}
