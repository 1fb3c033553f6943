/*
 * Handles two clicks chosen by kind. Kind 0 forwards a list item click to the adapter's item
 * listener. Any other kind records acceptance of the first-launch agreement, closes its dialog and
 * runs the continuation. Both branches end by reporting the click to the Sensors Data
 * auto-tracker.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.common.common.trackClick
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.umeng.analytics.MobclickAgent

class DialogClickListener(
    val kind: Int,
    val target: Any?,
    val secondary: Any?,
    val tertiary: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as BaseAdapter<Any?>
                val holder = secondary as BaseViewHolder
                val callback = adapter.onItemClickListener
                if (callback != null) {
                    // Unlike ActionClickListener, secondary is the holder and tertiary the item
                    // here, and the holder's root view is passed as the item view with the clicked
                    // view as the child.
                    callback.onItemClick(holder.binding.root, view, tertiary, holder.adapterPosition)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val activity = target as FragmentActivity
                val dialog = secondary as Dialog?
                val function = tertiary as Function0<kotlin.Unit>
                MobclickAgent.onEventObject(
                    activity,
                    "AppClick",
                    mapOf(
                        "title" to "首次启动协议",
                        "element_name" to "同意并继续",
                        "module_name" to null
                    )
                )
                trackClick(view, "同意隐私政策")
                dialog?.dismiss()
                function.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
