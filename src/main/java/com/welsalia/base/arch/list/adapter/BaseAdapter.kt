package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows [items] with a data-binding item layout: each item goes into the layout variable
 * [itemVariableId], and a click listener into [clickVariableId]. A click on the item, or on a view
 * the layout gives that listener, reaches [onItemClickListener] with the item's root view, the
 * clicked view, the item and its position.
 */
open class BaseAdapter<T>(
    private val layoutId: Int,
    private val itemVariableId: Int,
    private val clickVariableId: Int
) : RecyclerView.Adapter<BaseViewHolder>() {

    var items: List<T> = emptyList()
    var onItemClickListener: OnItemClickListener<T>? = null
    var onItemLongClickListener: OnItemLongClickListener<T>? = null

    /** A click on the list as a whole (not on an item). */
    var clickListener: ClickListener? = null

    interface OnItemClickListener<T> {
        fun onItemClick(itemView: View, view: View, item: T, position: Int)
    }

    interface ClickListener {
        fun onClick()
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(itemView: View, view: View, item: T): Boolean
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
        val holder = BaseViewHolder(binding)
        val click = View.OnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(holder.binding.root, view, items[position], position)
            }
        }
        binding.setVariable(clickVariableId, click)
        binding.root.setOnClickListener(click)
        binding.root.setOnLongClickListener { view ->
            val position = holder.bindingAdapterPosition
            position != RecyclerView.NO_POSITION &&
                onItemLongClickListener?.onItemLongClick(holder.binding.root, view, items[position]) == true
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.binding.setVariable(itemVariableId, items[position])
        holder.binding.executePendingBindings()
    }
}
