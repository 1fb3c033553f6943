/*
 * Dismisses whatever dialog the shared Ref holds at click time, then reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref

/**
 * The Ref may be filled after this listener is built; a null element skips the dismiss, but the
 * click is still tracked for every actionId.
 */
class DialogDismissClickListener(val dialog: Ref.ObjectRef<out CommonBindDialog<*>?>, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                dialog.element?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                dialog.element?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
