/*
 * Forwards a long press on a list item to the adapter's long-click listener, passing the pressed
 * view twice along with the stored payload.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder

class ItemLongClickListener(
    adapter: BaseAdapter<*>,
    holder: BaseViewHolder,
    val payload: Any?
) : View.OnLongClickListener {

    /**
     * Kept with the wider RecyclerView types and cast back to the library types in onLongClick.
     */
    val adapter: RecyclerView.Adapter<*> = adapter
    val holder: RecyclerView.ViewHolder = holder

    override fun onLongClick(view: View): Boolean {
        val adapter = this.adapter as BaseAdapter<Any?>
        val holder = this.holder as BaseViewHolder
        val callback = adapter.onItemLongClickListener
        // The listener's answer decides whether the press is consumed; with no listener, returning
        // false tells Android the long press was not handled.
        return if (callback != null) {
            holder.adapterPosition
            callback.onItemLongClick(view, view, payload)
        } else {
            false
        }
    }
}
