/*
 * Handles the delete button of the per-item menu: it dismisses the sheet through the shared
 * reference, sends the single id to deleteItems, and then reports the click to the analytics
 * helper.
 */
package com.fenvivik.clouddisktye.module.recycle

import android.view.View
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogRecyleFileMoreBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref

class DeleteClickListener(
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogRecyleFileMoreBinding>>,
    private val type: String,
    private val ids: String,
    private val activity: RecycleListActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        bindDialog.element?.dismiss()
        // A contentType of "-1" is how loadRecycleList tags folders, so the id goes into folderIds
        // with fileIds empty; any other type sends it as a file id with folderIds empty, so
        // exactly one list holds the id.
        if (type == "-1") {
            val folderIds = arrayListOf(ids)
            val fileIds = ArrayList<String>()
            activity.viewModel.deleteItems(activity.userId, fileIds, folderIds)
        } else {
            val fileIds = arrayListOf(ids)
            val folderIds = ArrayList<String>()
            activity.viewModel.deleteItems(activity.userId, fileIds, folderIds)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
