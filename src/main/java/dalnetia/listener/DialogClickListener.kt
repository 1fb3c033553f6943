package dalnetia.listener

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.huawei.hms.videoeditor.ui.common.bean.MediaData
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MediaPickSelectAdapter
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.fenvivik.clouddisktye.module.collect.CollectFileListActivity
import com.fenvivik.clouddisktye.module.middle_page.FilePickerPermissionClickListener
import com.fenvivik.clouddisktye.module.middle_page.ManageFilePermissionDeniedListener
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity
import kotlin.jvm.internal.Ref
import permission.PermissionRequest
import app.crypto.FilePicker
import java.util.regex.Pattern

/**
 * 单一适配器类 - 通过组合所有对话框点击监听器的实现
 */
class DialogClickListener(
    val actionType: Int,
    val target: Any,
    val tag1: Any,
    val tag2: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> { // MediaPickSelectAdapter Click
                val adapter = target as MediaPickSelectAdapter
                val holder = tag1 as MediaPickSelectAdapter.ViewHolder
                val it = tag2 as MediaData

                val itInt = holder.adapterPosition
                // adapterPosition is negative when the holder is not bound to a row. Both bounds
                // are checked before selectedList is indexed.
                if (itInt < 0 || holder.adapterPosition >= adapter.selectedList.size) {
                    return
                }

                // Starting at the clicked item's index, each selected item from that place on has
                // index reset to its list place, and listeners are notified. For example, with 4
                // selected and index 1, places 1 to 3 get index 1, 2 and 3. This happens before
                // removeMedia.
                var i = adapter.selectedList[holder.adapterPosition].index
                while (i < adapter.selectionManager.selectedMedia.size) {
                    val cutContent = adapter.selectionManager.selectedMedia[i] as MediaData
                    cutContent.index = i
                    adapter.selectionManager.notifyListeners(cutContent)
                    i++
                }
                adapter.selectionManager.removeMedia(it)
            }
            1 -> { // CollectFileListActivity Click
                val activity = target as CollectFileListActivity
                val it = tag1 as HomeFileListBean
                val builders = tag2 as CommonBottomDialog<*>

                if (activity.moreDialog != null) {
                    activity.moreDialog!!.dismiss()
                }

                // Names without the file pattern only dismiss the dialog and get tracked. No
                // launch happens for them.
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", it.name)) {
                    MoveCopyFileActivity.MoveCopyFileLauncher.start(
                        it.id!!,
                        1,
                        1,
                        builders
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> { // MiddlePageFragment Click
                val builders = target as CommonBottomDialog<DialogAddFileFolderBinding>
                val fragment = tag1 as MiddlePageFragment
                val bindDialog = tag2 as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>

                val it = builders.requireActivity()
                // With permissions held, the bind dialog closes and the picker opens limited to
                // one file. Otherwise FilePickerPermissionClickListener receives bindDialog.
                if (PermissionRequest.hasPermissions(it, *fragment.permissions)) {
                    bindDialog.element?.dismiss()
                    val activity = builders.requireActivity()
                    val mPickFile = FilePicker.with(activity)
                    mPickFile.selectMode = 1
                    mPickFile.start()
                } else {
                    AlertDialog.Builder(builders.requireActivity())
                        .setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                        .setNegativeButton("取消", ManageFilePermissionDeniedListener(builders))
                        .setPositiveButton("立即允许", FilePickerPermissionClickListener(builders, fragment, bindDialog))
                        .show()
                }
                // Tracking runs on both paths.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
