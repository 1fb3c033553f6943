/*
 * Runs one of five click handlers chosen by actionId: copying a logged request URL, confirming a
 * dialog, or opening a delete-file confirmation from one of three file screens. target and payload
 * are cast separately in each branch, so their types must match the id given at construction.
 * Every branch ends by reporting the click to the analytics helper, and the confirm branch also
 * calls trackClick before its own work.
 */
package com.welsalia.common.module.mine.httplog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.welsalia.common.common.trackClick
import com.welsalia.common.data.bean.HttpLog
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.fenvivik.clouddisktye.module.filelist.DeleteFileDialogInit
import com.fenvivik.clouddisktye.module.filelist.DiskFileListActivity
import com.fenvivik.clouddisktye.module.home_page.DeleteFileDialogInit as HomePageDeleteFileDialogInit
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.search.DeleteDialogInitializer
import com.fenvivik.clouddisktye.module.search.SearchResultActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import messaging.ToastUtils

/**
 * 点击事件绑定
 * @param actionId 点击动作的标识
 * @param payload 点击逻辑需要用到的外围变量
 */
class DialogActionClickListener(
    private val actionId: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                with(target as com.qmuiteam.qmui.widget.section.QMUISection<*, *>) {
                    val activity = payload as HttpLogActivity
                    val clipboard =
                        v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The cast throws when a section's header is not an HttpLog.
                    val httpLog = header as HttpLog
                    val fullUrl = httpLog.request
                    // The copy starts at the first "http"; substring throws if there is none.
                    val urlOnly = fullUrl.substring(fullUrl.indexOf("http"))

                    clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", urlOnly))

                    ToastUtils.show(activity, "已复制")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // This is the only branch where target and payload may be null: a null dialog
                // skips dismiss, and a null payload skips the callback.
                with(target as Dialog?) {
                    val result = payload as Function0<Unit>?
                    trackClick(v, "确认")
                    if (this != null) {
                        dismiss()
                    }
                    // The callback runs only after the dialog has been dismissed.
                    if (result != null) {
                        result()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                with(target as DiskFileListActivity) {
                    val mData = payload as HomeFileListBean
                    // moreDialog, if set, is closed before the delete dialog is created and shown.
                    moreDialog?.dismiss()
                    // The ref goes into the init object while it is still empty and is filled
                    // right after the dialog is built, so the init code can reach its own dialog
                    // later; any read before that assignment gets null.
                    val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
                    val deleteDialog = com.rainy.dialog.a_2.a(DeleteFileDialogInit(mData, this, dialogRef))
                    dialogRef.element = deleteDialog
                    deleteDialog.I(this)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            3 -> {
                with(target as HomePageFragment) {
                    val mData = payload as HomeFileListBean
                    moreDialog?.dismiss()
                    // Unlike the two sibling branches, this ref's element type is nullable, and
                    // the dialog is shown with H rather than I, passing the fragment.
                    val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>?>()
                    val deleteDialog = com.rainy.dialog.a_2.a(HomePageDeleteFileDialogInit(mData, this, dialogRef))
                    dialogRef.element = deleteDialog
                    deleteDialog.H(this)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                with(target as SearchResultActivity) {
                    val mData = payload as HomeFileListBean
                    moreDialog?.dismiss()
                    val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
                    val deleteDialog = com.rainy.dialog.a_2.a(DeleteDialogInitializer(mData, this, dialogRef))
                    dialogRef.element = deleteDialog
                    deleteDialog.I(this)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
