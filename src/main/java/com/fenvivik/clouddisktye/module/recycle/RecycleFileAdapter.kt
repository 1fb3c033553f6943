/*
 * Shows recycle-bin entries as rows of item_recycle_file, with name, time, an optional size with
 * an "MB" suffix, an icon chosen by folder flag or file extension, and either a check mark or a
 * more button. The list is the caller's own list, held by reference, so the activity can change
 * isSelected and isShow on its beans and call notifyDataSetChanged to redraw. Listeners for the
 * check icon, more icon and long press are built again on every bind from the current bean,
 * adapter and position. The three nullable callbacks are assigned by the host activity after the
 * adapter is built.
 */
package com.fenvivik.clouddisktye.module.recycle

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

class RecycleFileAdapter(context: RecycleListActivity, items: ArrayList<HomeFileListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /**
     * Same ArrayList object the caller passed in, so the caller's changes to it and to its beans
     * appear here.
     */
    private val items: List<HomeFileListBean> = items


    /**
     * Each lookup uses !!, so a missing id in the row layout throws a NullPointerException when
     * the holder is created.
     */
    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: RelativeLayout = itemView.findViewById(R.id.items)!!
        val imgIcon: ImageView = itemView.findViewById(R.id.img_file_icon)!!
        val tvName: TextView = itemView.findViewById(R.id.tvName)!!
        val tvSize: TextView = itemView.findViewById(R.id.tvSize)!!
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)!!
        val imgCheck: ImageView = itemView.findViewById(R.id.img_select)!!
        val imgMore: ImageView = itemView.findViewById(R.id.img_more)!!
    }


    /**
     * These stay null until the activity assigns them.
     */
    var onItemClick: ((HomeFileListBean) -> Unit)? = null
    var onMoreClick: ((HomeFileListBean) -> Unit)? = null
    var onCheckClick: ((HomeFileListBean) -> Unit)? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SelectViewHolder.
        val itemViewHolder = holder as SelectViewHolder

        val data = items[position]
        itemViewHolder.tvName.text = data.name
        val sizeMb = data.sizeMb
        val tvSize = itemViewHolder.tvSize
        tvSize.text = sizeMb
        val createTime = data.createTime
        itemViewHolder.tvTime.text = createTime


        // For example, sizeMb "2.5" shows "2.5MB"; null or "" hides the view with GONE, so the row
        // takes no space for it.
        if (!TextUtils.isEmpty(data.sizeMb)) {
            tvSize.text = "${data.sizeMb}MB"
            tvSize.visibility = View.VISIBLE
        } else {
            tvSize.visibility = View.GONE
        }


        /* 根据文件类型设置图标 */
        val isFolder = data.isFolder == "1"
        val imgMore = itemViewHolder.imgMore
        val imgIcon = itemViewHolder.imgIcon
        // Only isFolder equal to "1" counts as a folder. Anything else goes through the extension
        // groups in order, and the first group that matches picks the icon: "a.mp4" gets the video
        // icon, and a name matching none of them gets the "other" icon.
        if (isFolder) {
            imgIcon.setImageResource(R.drawable.home_list_item_folder_ic)
        } else {
            if (data.hasSuffix(".txt") || data.hasSuffix(".pdf") || data.hasSuffix(".doc") || data.hasSuffix(".docx") || data.hasSuffix(".xls") || data.hasSuffix(".ppt") || data.hasSuffix(".xlsx")) {
                imgIcon.setImageResource(R.drawable.home_list_item_music_ic)
            } else if (data.hasSuffix(".jpg") || data.hasSuffix(".png") || data.hasSuffix(".jpg") || data.hasSuffix(".jpeg") || data.hasSuffix(".img")) {
                imgIcon.setImageResource(R.drawable.home_list_item_image_ic)
            } else if (data.hasSuffix(".mp4") || data.hasSuffix(".avi") || data.hasSuffix(".rmvb") || data.hasSuffix(".mov")) {
                imgIcon.setImageResource(R.drawable.home_list_item_video_ic)
                imgMore.visibility = View.VISIBLE
            } else if (data.hasSuffix(".mp3")  || data.hasSuffix(".wma")|| data.hasSuffix(".aac")) {
                imgIcon.setImageResource(R.drawable.home_list_item_music_ic)
            } else {
                imgIcon.setImageResource(R.drawable.home_list_item_other_ic)
            }
        }



        val show = data.isShow
        val imgCheck = itemViewHolder.imgCheck
        // Both visibilities are set in each branch because holders are reused, so nothing is left
        // over from an earlier row. isShow true shows the check and hides more.
        if (show) {
            imgCheck.visibility = View.VISIBLE
            imgMore.visibility = View.GONE
        } else {
            imgCheck.visibility = View.GONE
            imgMore.visibility = View.VISIBLE
        }

        imgCheck.setImageResource(if (data.isSelected) R.drawable.select_all_ic else R.drawable.select_none_ic)


        /* 处理点击事件 */

        imgCheck.setDebouncedClickListener(ItemSelectToggleAction(data, this, position))

        // Building new listeners on each bind binds them to this row's bean and position, not to
        // whatever the recycled holder showed last.
        imgMore.setDebouncedClickListener(ItemClickForwarder(this, data))


        val longClickListener = FileLongClickListener(this, data)
        itemViewHolder.rootLayout.setOnLongClickListener(longClickListener)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself.
        val layout = LayoutInflater.from(context).inflate(R.layout.item_recycle_file, parent, false)

        return SelectViewHolder(layout)
    }

    override fun getItemCount(): Int {

        return items.size
    }
}
