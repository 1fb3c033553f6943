package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import app.listeners.DialogClickListener
import app.listeners.ItemLongClickListener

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
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setVariable(itemVariableId, item)
        // the item's views given the click variable report the item's root and themselves
        holder.binding.setVariable(clickVariableId, DialogClickListener(0, this, holder, item))
        holder.binding.root.setOnClickListener(ActionClickListener(0, this, item, holder))
        holder.binding.root.setOnLongClickListener(ItemLongClickListener(this, holder, item))
        holder.binding.executePendingBindings()
    }
}
