/*
 * Binds a list of local downloaded files into item_file_grid rows that show the name, the time, an
 * optional size in MB and an icon chosen from the name's ending. The adapter holds the caller's
 * list by reference, so the owner changes that list in place and then notifies the adapter. Taps
 * are reported through onItemClickListener, which is read at click time and so can be set after
 * construction.
 */
package com.fenvivik.clouddisktye.module.download

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.LocalDownloadFileBean

class LocalDownloadFileAdapter(val context: Context, private val items: ArrayList<LocalDownloadFileBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: ((item: LocalDownloadFileBean) -> Unit)? = null
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up every child view once per inflated row; the non-null assertions make a layout
     * missing any of these ids fail when the holder is built.
     */
    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: RelativeLayout = itemView.findViewById(R.id.rl_container)!!
        val iconView: ImageView = itemView.findViewById(R.id.iv_icon)!!
        val nameText: TextView = itemView.findViewById(R.id.tv_name)!!
        val sizeText: TextView = itemView.findViewById(R.id.tv_size)!!
        val timeText: TextView = itemView.findViewById(R.id.tv_time)!!
        val actionLayout: LinearLayout = itemView.findViewById(R.id.ll_action)!!
    }

    /**
     * There is only one view type, so viewType is ignored; inflating with attach set to false
     * leaves attaching to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_file_grid, parent, false)
        return SelectViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val mHolder = holder as SelectViewHolder
        mHolder.nameText.text = item.name
        // Both branches set visibility because rows are recycled, so a row that showed a size must
        // hide it for an item without one; for example, sizeMb "12.5" displays "12.5MB".
        if (!TextUtils.isEmpty(item.sizeMb)){
            mHolder.sizeText.text = "${item.sizeMb}MB"
            mHolder.sizeText.visibility = View.VISIBLE
        }else{
            mHolder.sizeText.visibility = View.GONE
        }
        mHolder.actionLayout.visibility = View.GONE
        mHolder.timeText.text = item.createTime
        // Suffixes are tested top to bottom and case-sensitively, so "a.docx" gets the document
        // icon and "A.JPG" falls to the unknown icon; a null name throws here.
        mHolder.iconView.setImageResource(when{
            item.name!!.endsWith(".txt") -> R.drawable.ic_file_doc
            item.name!!.endsWith(".pdf") -> R.drawable.ic_file_doc
            item.name!!.endsWith(".doc") -> R.drawable.ic_file_doc
            item.name!!.endsWith(".docx") -> R.drawable.ic_file_doc
            item.name!!.endsWith(".xls") -> R.drawable.ic_file_doc
            item.name!!.endsWith(".ppt") -> R.drawable.ic_file_doc
            item.name!!.endsWith(".xlsx") -> R.drawable.ic_file_doc
            item.name!!.endsWith(".jpg") -> R.drawable.ic_file_img
            item.name!!.endsWith(".png") -> R.drawable.ic_file_img
            item.name!!.endsWith(".jpg") -> R.drawable.ic_file_img
            item.name!!.endsWith(".jpeg") -> R.drawable.ic_file_img
            item.name!!.endsWith(".img") -> R.drawable.ic_file_img
            item.name!!.endsWith(".mp4") -> R.drawable.ic_file_video
            item.name!!.endsWith(".avi") -> R.drawable.ic_file_video
            item.name!!.endsWith(".rmvb") -> R.drawable.ic_file_video
            item.name!!.endsWith(".mov") -> R.drawable.ic_file_video
            item.name!!.endsWith(".mp3") -> R.drawable.ic_file_audio
            item.name!!.endsWith(".wma") -> R.drawable.ic_file_audio
            item.name!!.endsWith(".aac") -> R.drawable.ic_file_audio
            else -> R.drawable.ic_file_unknown
        })
        // The listener is reassigned on every bind so the captured item matches what the recycled
        // row now shows.
        mHolder.container.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

}
