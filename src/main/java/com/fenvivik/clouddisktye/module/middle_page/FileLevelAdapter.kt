/*
 * Shows the folder path as a row of text cells, one per FileLevelBean in the order given, and
 * reports a tapped cell by its adapter position. The list is held as passed in, so its owner must
 * notify the adapter after changing it.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.FileLevelBean

/**
 * The breadcrumb: one entry a folder level, "name >" each; a tap hands the level's position to
 * onMoreClickListener.
 */
class FileLevelAdapter(val context: Context, private val items: List<FileLevelBean>) :
    RecyclerView.Adapter<FileLevelAdapter.LevelViewHolder>() {

    /**
     * This is read at tap time, so it may be set after binding; while it is null, taps do nothing.
     */
    var onMoreClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        // The layout's root must be a TextView, or the cast throws.
        return LevelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_level, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.nameText.text = "${items[position].name} >"
        holder.nameText.setOnClickListener {
            // The position is read at tap time, so it stays right after items shift; it is
            // RecyclerView.NO_POSITION (-1) if the holder has been removed.
            onMoreClickListener?.invoke(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    class LevelViewHolder(val nameText: TextView) : RecyclerView.ViewHolder(nameText)
}
