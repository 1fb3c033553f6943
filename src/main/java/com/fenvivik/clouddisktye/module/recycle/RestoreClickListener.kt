/*
 * Handles the restore button of the per-item menu: it dismisses the sheet through the shared
 * reference, sends the single id to restoreItems, whose success reloads the recycle list, and then
 * reports the click to the analytics helper.
 */
package com.fenvivik.clouddisktye.module.recycle

import android.view.View
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogRecyleFileMoreBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref

class RestoreClickListener(
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogRecyleFileMoreBinding>>,
    private val type: String,
    private val ids: String,
    private val activity: RecycleListActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        bindDialog.element?.dismiss()
        // contentType "-1" marks a folder, so the id goes into folderIds with fileIds empty; any
        // other type is restored as a file with folderIds empty.
        if (type == "-1") {
            val folderIds = arrayListOf(ids)
            val fileIds = ArrayList<String>()
            activity.viewModel.restoreItems(activity.userId, fileIds, folderIds)
        } else {
            val fileIds = arrayListOf(ids)
            val folderIds = ArrayList<String>()
            activity.viewModel.restoreItems(activity.userId, fileIds, folderIds)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
