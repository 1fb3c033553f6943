/*
 * Dispatches one view click to one of three handlers chosen by actionType, casting target, tag1
 * and tag2 to the types that handler expects. Case 0 fills a MediaData from a material item, sets
 * it as the current media in the adapter's selection manager and in the Holder instance, and opens
 * MediaPreviewActivity. Case 1 opens the video picker when media permissions are held and
 * otherwise asks for them in an AlertDialog. Any other actionType dismisses the fragment's more
 * dialog and starts MoveCopyFileActivity's launcher for a file-list entry.
 */
package dalnetia.listener

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.materials.MediaSelectionManager
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent
import com.huawei.hms.videoeditor.ui.common.bean.MediaData
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MaterialItemAdapter
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.fenvivik.clouddisktye.module.home_page.VideoPickerPermissionClickListener
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.home_page.PermissionDeniedClickListener
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity
import kotlin.jvm.internal.Ref
import permission.PermissionRequest
import java.util.regex.Pattern

/**
 * 单一适配器类 - 通过组合所有适配器点击监听器的实现
 */
class ActionClickListener(
    val actionType: Int,
    val target: Any,
    val tag1: Any,
    val tag2: Any
) : View.OnClickListener {

    /**
     * The three fields are read only through casts inside each branch, so a listener built with
     * objects of other types throws ClassCastException on the first click, not at construction.
     */
    override fun onClick(v: View) {
        when (actionType) {
            0 -> { // MaterialItemAdapter Click
                val adapter = target as MaterialItemAdapter
                val dataBean = tag1 as MaterialsCutContent
                val mediaData = tag2 as MediaData

                val it = adapter.context
                val intent = Intent(it, MediaPreviewActivity::class.java)
                val h = dataBean.h
                // The mime type rests only on whether h contains ".mp4": "clip.mp4" gives
                // "video/mp4", while a null h or "photo.jpg" gives "image".
                mediaData.mimeType =
                    if (h != null && h.contains(".mp4")) "video/mp4" else "image"
                mediaData.e = dataBean.e
                // d_3 is scaled by 1000 before it is stored, so a d_3 of 12 gives 12000.
                mediaData.l = dataBean.d_3 * 1000L
                // The same mediaData is stored in the adapter's selectionManager, in the Holder singleton and in
                // the intent. All three are set before startActivity.
                adapter.selectionManager.currentMedia = mediaData
                intent.putExtra("mediainfo", mediaData)
                MediaSelectionManager.Holder.instance.currentMedia = mediaData
                it.startActivity(intent)
            }
            1 -> { // HomePageFragment Click
                val builders = target as CommonBottomDialog<DialogAddFileFolderBinding>
                val fragment = tag1 as HomePageFragment
                // The casts to generic dialog types are unchecked, so only the outer
                // CommonBottomDialog and Ref.ObjectRef classes are verified at runtime.
                val bindDialog = tag2 as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>

                val it = builders.requireActivity()

                // 相机+文件权限检查
                if (PermissionRequest.hasPermissions(it, *fragment.mediaPermissions)) {
                    // The bottom dialog is dismissed only once permissions are held. On the prompt
                    // path, bindDialog is handed to VideoPickerPermissionClickListener instead. A null
                    // element is skipped.
                    bindDialog.element?.dismiss()
                    HomePageFragment.openVideoPicker(fragment)
                } else {
                    AlertDialog.Builder(builders.requireContext())
                        .setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                        .setNegativeButton("取消", PermissionDeniedClickListener(builders))
                        .setPositiveButton("立即允许", VideoPickerPermissionClickListener(builders, fragment, bindDialog))
                        .show()
                }
                // Tracking runs after either branch, including when only the permission prompt was
                // shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> { // MiddlePageFragment Click
                val fragment = target as MiddlePageFragment
                val it = tag1 as HomeFileListBean
                val itBuilder = tag2 as CommonBottomDialog<*>

                if (fragment.moreDialog != null) {
                    fragment.moreDialog!!.dismiss()
                }

                // Pattern.matches requires the whole name to match: one or more non-whitespace
                // characters, a dot, then one or more non-whitespace characters. "a.txt" takes
                // this branch; "Photos" or "my notes.txt" take the else branch.
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", it.name)) {
                    // The two launcher calls differ only in the third argument, 1 for a matching
                    // name and 2 otherwise. In both, a null id makes it.id!! throw before the
                    // launcher is reached.
                    MoveCopyFileActivity.MoveCopyFileLauncher.start(
                        it.id!!,
                        2,
                        1,
                        itBuilder
                    )
                } else {
                    MoveCopyFileActivity.MoveCopyFileLauncher.start(
                        it.id!!,
                        2,
                        2,
                        itBuilder
                    )
                }
                // Reached after either launcher call; a null id throws earlier and skips this.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
