/*
 * Shows disk entries as rows built from item_disk_linear_file. The name, size, time, type icon and
 * click callbacks are bound the same way as in the grid variant. The folder, video and music rows
 * use their own list icon resources, while document, image and unknown types share the grid's
 * icons. The host sets the two nullable callbacks, and they are looked up when a tap happens.
 */
package com.fenvivik.clouddisktye.module.filelist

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

import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import views.setDebouncedClickListener

class DiskFileLinearAdapter(val context: Context, private val items: List<HomeFileListBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The "more" button calls this through a debounced listener, and while it is null those taps
     * are ignored.
     */
    var onMoreClickListener: ((HomeFileListBean) -> Unit)? = null
    /**
     * This is given the tapped item and the row's type icon view.
     */
    var onItemClickListener: ((HomeFileListBean, View) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context).inflate(R.layout.item_disk_linear_file, parent, false)
        return SelectViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast is valid because only SelectViewHolder instances are created here.
        holder as SelectViewHolder
        val item = items[position]

        holder.nameText.text = item.name

        // An empty or null sizeMb hides the size view, and "3" is shown as "3MB".
        if (!TextUtils.isEmpty(item.sizeMb)) {
            holder.sizeText.text = "${item.sizeMb}MB"
            holder.sizeText.visibility = View.VISIBLE
        } else {
            holder.sizeText.visibility = View.GONE
        }
        holder.timeText.text = item.createTime

        // Visibility is set each time because holders are reused across rows.
        holder.moreImage.visibility = View.VISIBLE
        // Type icon chosen from the folder flag and the file extension
        val icon = when {
            // The folder flag is checked before any suffix, so "1" wins over the file name. For
            // example, "photo.png" marked as a folder shows the folder icon.
            item.isFolder == "1" -> R.mipmap.ic_filetype_folder_list
            item.hasSuffix(".txt") || item.hasSuffix(".pdf") || item.hasSuffix(".doc") || item.hasSuffix(".docx") ||
                item.hasSuffix(".xls") || item.hasSuffix(".ppt") || item.hasSuffix(".xlsx") -> R.mipmap.ic_filetype_doc
            item.hasSuffix(".jpg") || item.hasSuffix(".png") || item.hasSuffix(".jpg") || item.hasSuffix(".jpeg") ||
                item.hasSuffix(".img") -> R.mipmap.ic_filetype_img
            item.hasSuffix(".mp4") || item.hasSuffix(".avi") || item.hasSuffix(".rmvb") || item.hasSuffix(".mov") -> R.mipmap.ic_filetype_video_list
            item.hasSuffix(".mp3") || item.hasSuffix(".wma") || item.hasSuffix(".aac") -> R.mipmap.ic_filetype_music_list
            else -> R.mipmap.ic_filetype_unknown
        }
        holder.typeIcon.setImageResource(icon)

        // Listeners are rebound on each bind so a reused row reports its current item.
        holder.moreImage.setDebouncedClickListener {
            onMoreClickListener?.invoke(item)
        }
        holder.itemLayout.setOnClickListener {
            onItemClickListener?.invoke(item, holder.typeIcon)
        }
    }

    override fun getItemCount(): Int = items.size

    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row root is a RelativeLayout under root_layout and the name sits in tv_file_name,
         * unlike the grid layout's ids. requireViewById fails fast if any id is missing.
         */
        val itemLayout: RelativeLayout = itemView.requireViewById(R.id.root_layout)
        val typeIcon: ImageView = itemView.requireViewById(R.id.iv)
        val nameText: TextView = itemView.requireViewById(R.id.tv_file_name)
        val sizeText: TextView = itemView.requireViewById(R.id.tv_size)
        val timeText: TextView = itemView.requireViewById(R.id.tv_time)
        val moreImage: ImageView = itemView.requireViewById(R.id.iv_more)
    }
}
