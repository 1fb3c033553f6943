/*
 * Binds HomeFileListBean entries into single-line rows. onCreateViewHolder inflates
 * item_linear_file into a SelectViewHolder, and onBindViewHolder fills in the name, size text,
 * creation time and a type drawable, then hooks a debounced LinearMoreClick to the more icon. Only
 * one view type exists. The ArrayList is kept by reference, so the row count and contents follow
 * it, and later edits must be followed by notify calls before they show.
 */
package com.fenvivik.clouddisktye.module.collect

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenvivik.clouddisktye.util.hasSuffix
import androidx.recyclerview.widget.RecyclerView
import views.setDebouncedClickListener
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import java.util.ArrayList

class CollectFileLinearAdapter(
    val context: Context,
    private val items: ArrayList<HomeFileListBean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The name view here is fileNameText and the container is rlContainer, a RelativeLayout. A
         * layout without any of these ids throws at holder creation because of the !! calls.
         */
        val fileIcon: ImageView = itemView.findViewById(R.id.fileTypeImg)!!
        val nameText: TextView = itemView.findViewById(R.id.fileNameText)!!
        val sizeText: TextView = itemView.findViewById(R.id.sizeText)!!
        val timeText: TextView = itemView.findViewById(R.id.timeTextView)!!
        val ll: RelativeLayout = itemView.findViewById(R.id.rlContainer)!!
        val selectIcon: ImageView = itemView.findViewById(R.id.selectIcon)!!
        val moreIcon: ImageView = itemView.findViewById(R.id.moreIcon)!!
    }

    var itemClickListener: ((HomeFileListBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_linear_file, parent, false)
        return SelectViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder never returns any other holder type, so this cast holds for every
        // position.
        val viewHolder = holder as SelectViewHolder
        val item = items[position]

        viewHolder.nameText.text = item.name

        // Size shows only when sizeMb is non-empty, with "MB" appended, so "12" shows as
        // "12MB"; otherwise the text is cleared.
        if (!TextUtils.isEmpty(item.sizeMb)) {
            viewHolder.sizeText.text = "${item.sizeMb}MB"
        } else {
            viewHolder.sizeText.text = ""
        }

        viewHolder.timeText.text = item.createTime

        // Visibility is written on every bind because recycled holders keep their views' earlier
        // state.
        viewHolder.selectIcon.visibility = View.VISIBLE
        viewHolder.moreIcon.visibility = View.VISIBLE
        val iconResId = when {
            // The string flag "1" marks a folder and is tested before any suffix. The suffix
            // groups run in order: document, photo, video, audio. A non-folder matching none of
            // them falls back to file_unknow, the same drawable the grid adapter uses.
            item.isFolder == "1" -> R.drawable.linear_folder
            else -> when {
                item.hasSuffix(".txt") || item.hasSuffix(".pdf") || item.hasSuffix(".doc") || item.hasSuffix(".docx") ||
                    item.hasSuffix(".xls") || item.hasSuffix(".ppt") || item.hasSuffix(".xlsx") -> R.drawable.linear_document
                item.hasSuffix(".jpg") || item.hasSuffix(".png") || item.hasSuffix(".jpg") || item.hasSuffix(".jpeg") ||
                    item.hasSuffix(".img") -> R.drawable.linear_photo
                item.hasSuffix(".mp4") || item.hasSuffix(".avi") || item.hasSuffix(".rmvb") || item.hasSuffix(".mov") -> R.drawable.linear_video
                item.hasSuffix(".mp3") || item.hasSuffix(".wma") || item.hasSuffix(".aac") -> R.drawable.linear_song
                else -> R.drawable.file_unknow
            }
        }
        viewHolder.fileIcon.setImageResource(iconResId)

        // The listener is rebuilt on each bind so it holds this row's item rather than one left
        // over from a recycled holder.
        viewHolder.moreIcon.setDebouncedClickListener(LinearMoreClick(this, item))
    }

    override fun getItemCount(): Int = items.size
}
