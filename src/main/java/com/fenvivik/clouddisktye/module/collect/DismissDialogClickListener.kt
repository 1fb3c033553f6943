/*
 * Closes the rename dialog held in a shared Ref.ObjectRef and reports the click to Sensors Data
 * tracking. The ref's element is read at click time, so it can be filled after the listener is
 * built.
 */
package com.fenvivik.clouddisktye.module.collect

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import kotlin.jvm.internal.Ref

class DismissDialogClickListener(val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every actionType takes the same path, so 0 and any other number both dismiss.
        when (actionType) {
            0 -> {
                // Close icon: dismiss the dialog
                bindDialogRef.element?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // Default action: dismiss the dialog
                bindDialogRef.element?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

}
