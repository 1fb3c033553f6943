/*
 * Fills a list of file rows from HomeFileListBean entries. onCreateViewHolder inflates
 * item_grid_file and caches its views in SelectViewHolder. onBindViewHolder then copies one bean's
 * name, size and creation time into those views, picks a drawable from the folder flag or the
 * suffix, and attaches a debounced GridMoreClick to the more icon. The list passed in is read
 * directly, so any change appears only after the caller notifies the adapter.
 */
package com.fenvivik.clouddisktye.module.collect

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvivik.clouddisktye.util.hasSuffix
import androidx.recyclerview.widget.RecyclerView
import views.setDebouncedClickListener
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class CollectFileGridAdapter(
    val context: Context,
    private val items: List<HomeFileListBean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every lookup is forced with !!, so a layout missing one of these ids throws when the
         * holder is created, not later during binding.
         */
        val fileIcon: ImageView = itemView.findViewById(R.id.fileTypeImg)!!
        val nameText: TextView = itemView.findViewById(R.id.nameText)!!
        val sizeText: TextView = itemView.findViewById(R.id.sizeText)!!
        val timeText: TextView = itemView.findViewById(R.id.timeTextView)!!
        val ll: LinearLayout = itemView.findViewById(R.id.container)!!
        val selectIcon: ImageView = itemView.findViewById(R.id.selectIcon)!!
        val moreIcon: ImageView = itemView.findViewById(R.id.moreIcon)!!
    }
    var itemClickListener: ((HomeFileListBean) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_grid_file, parent, false)
        return SelectViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast cannot fail, because onCreateViewHolder returns a SelectViewHolder for every
        // viewType.
        val viewHolder = holder as SelectViewHolder
        val item = items[position]

        viewHolder.nameText.text = item.name

        // Size shows only when sizeMb is non-empty, with the unit appended, so "3.2" shows as
        // "3.2MB"; otherwise the text is cleared.
        if (!TextUtils.isEmpty(item.sizeMb)) {
            viewHolder.sizeText.text = "${item.sizeMb}MB"
        } else {
            viewHolder.sizeText.text = ""
        }

        viewHolder.timeText.text = item.createTime

        // 统一显示选择和更多功能图标
        viewHolder.selectIcon.visibility = View.VISIBLE
        // Both icons are set on each bind because a recycled holder keeps whatever visibility its
        // views had before.
        viewHolder.moreIcon.visibility = View.VISIBLE

        // 根据文件类型设置图标
        val iconResId = when {
            // isFolder is compared as the string "1" and checked first, so a folder beats any
            // suffix; an entry with isFolder "1" that also has the suffix ".mp4" still gets
            // file_folder. A non-folder that matches no group below gets file_unknow.
            item.isFolder == "1" -> R.drawable.file_folder
            else -> when {
                item.hasSuffix(".txt") || item.hasSuffix(".pdf") || item.hasSuffix(".doc") || item.hasSuffix(".docx") ||
                    item.hasSuffix(".xls") || item.hasSuffix(".ppt") || item.hasSuffix(".xlsx") -> R.drawable.file_document
                item.hasSuffix(".jpg") || item.hasSuffix(".png") || item.hasSuffix(".jpg") || item.hasSuffix(".jpeg") ||
                    item.hasSuffix(".img") -> R.drawable.file_photo
                item.hasSuffix(".mp4") || item.hasSuffix(".avi") || item.hasSuffix(".rmvb") || item.hasSuffix(".mov") -> R.drawable.file_video
                item.hasSuffix(".mp3") || item.hasSuffix(".wma") || item.hasSuffix(".aac") -> R.drawable.file_song
                else -> R.drawable.file_unknow
            }
        }
        viewHolder.fileIcon.setImageResource(iconResId)
        // A new GridMoreClick is built on each bind so it captures the item at this position, not
        // the item the recycled holder showed before.
        viewHolder.moreIcon.setDebouncedClickListener(GridMoreClick(this, item))
    }

    override fun getItemCount(): Int = items.size

}
