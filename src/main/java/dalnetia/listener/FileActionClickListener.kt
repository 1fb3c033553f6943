/*
 * Handles two kinds of click selected by actionType. Case 0 makes the clicked MediaData the
 * selection manager's current media and starts MediaPreviewActivity for a result, but only when
 * the adapter has a previewHost. Any other actionType closes the activity's more dialog, tests the
 * entry name against a file-name pattern and starts MoveCopyFileActivity's launcher with a third
 * argument of 1 or 2, then reports the click to SensorsDataAutoTrackHelper.
 */
package dalnetia.listener

import android.content.Intent
import android.view.View
import com.huawei.hms.videoeditor.ui.common.bean.MediaData
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MediaPickSelectAdapter
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.collect.CollectFileListActivity
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity
import java.util.regex.Pattern

/**
 * 单一适配器类 - 通过组合所有文件点击监听器的实现
 */
class FileActionClickListener(
    val actionType: Int,
    val target: Any,
    val tag1: Any,
    val tag2: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> { // MediaPickSelectAdapter Click
                val adapter = target as MediaPickSelectAdapter
                val mediaData = tag1 as MediaData
                val holder = tag2 as MediaPickSelectAdapter.ViewHolder

                // Nothing happens while previewHost is null. currentMedia is set before launch because the
                // intent carries no extras.
                if (adapter.previewHost != null) {
                    adapter.selectionManager.currentMedia = mediaData
                    // The result comes back to adapter.activity's onActivityResult with request
                    // code 1000.
                    adapter.activity.startActivityForResult(
                        Intent(adapter.activity, MediaPreviewActivity::class.java),
                        1000
                    )
                }
            }
            else -> { // CollectFileListActivity Click
                val dialog1 = target as CollectFileListActivity
                val dataBean = tag1 as HomeFileListBean
                val builders = tag2 as CommonBottomDialog<*>

                if (dialog1.moreDialog != null) {
                    dialog1.moreDialog!!.dismiss()
                }

                // The whole name must be non-whitespace, a dot, then non-whitespace: "a.txt"
                // passes, while "notes" and "a b.txt" do not.
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", dataBean.name)) {
                    MoveCopyFileActivity.MoveCopyFileLauncher.start(
                        dataBean.id!!,
                        2,
                        1,
                        builders
                    )
                } else {
                    // Same id and second argument as above; only the third argument changes to 2.
                    // dataBean.id!! throws if the id is null.
                    MoveCopyFileActivity.MoveCopyFileLauncher.start(
                        dataBean.id!!,
                        2,
                        2,
                        builders
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
