/*
 * Routes each click to one of seven handlers chosen by kind, casting target to the type that kind
 * expects, so a target of the wrong type throws ClassCastException on click. Kinds 0 to 5 act on
 * editor and export fragments directly. Any other kind dismisses a dialog held in a Ref.ObjectRef,
 * and it is the only branch that passes p0 to SensorsData click tracking.
 */
package app.dispatch

import android.view.View
import app.download3.MaterialsManager
import app.ui.materials.TemplateCategoryCallback
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment
import com.huawei.hms.videoeditor.ui.R as VideoEditorR
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.RecordAudioEffectFragment2
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportSettingFragment
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dialog.TipsDialog
import kotlin.jvm.internal.Ref
import com.welsalia.base.arch.list.ListUtils
import permission.PermissionRequest
import app.common.AppUtils
import app.download3.ColumnListCallback
import column.ColumnListEvent
import column.ColumnListRequest
import messaging.ToastUtils

class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {
            // Kind 0: when isWrong is true, the click shows a warning toast and does not navigate.
            // Navigation to audioEditMenuFragment happens only when isWrong is false.
            0 -> {
                (target as AudioRecorderPanelFragment).let { target ->
                    if (target.isWrong) {
                        ToastUtils.makeText(
                            target.requireContext(),
                            target.resources.getString(R.string.click_warn_recording)
                        ).show()
                    } else {
                        target.navController.navigate(R.id.audioEditMenuFragment)
                    }
                }
            }
            // Kind 1: if any permission in z is missing, the click only starts a permission
            // request and B is not toggled, so the record state changes on a later click once the
            // permissions are held.
            1 -> {
                (target as RecordAudioEffectFragment2).let { target ->
                    val permissions = target.z
                    if (!PermissionRequest.hasPermissions(target.i, *permissions)) {
                        // Ask for the missing permissions before recording
                        val request = PermissionRequest(target)
                        val list = permissions.asList()
                        request.callback = androidx.appcompat.app.IgnoredPermissionCallback()
                        // With an empty list, proceed is called and no system prompt is shown.
                        if (ListUtils.isEmpty(list)) {
                            request.proceed()
                        } else {
                            request.permissions = list
                            // The fragment is given the request before requestPermissions runs
                            // with request code 1.
                            val permissionFragment = request.getPermissionFragment()
                            permissionFragment.request = request
                            val requested = request.permissions
                            permissionFragment.requestPermissions(requested.toTypedArray(), 1)
                        }
                    } else {
                        // B flips on each permitted click. Becoming true calls S(), and becoming
                        // false runs the stop sequence below.
                        target.B = !target.B
                        if (target.B) {
                            target.S()
                        } else {
                            target.r.setImageResource(VideoEditorR.drawable.ic_icon_audio_recorder)
                            target.T()
                            target.x.a()
                            target.r.setContentDescription(target.getString(VideoEditorR.string.stop_record))
                            val currentTimeLiveData = target.v?.i
                            if (currentTimeLiveData != null) {
                                val l = currentTimeLiveData.value as Long? ?: return
                                target.I = l
                            }
                        }
                    }
                }
            }
            2 -> {
                (target as CoverImageFragment).let { target ->
                    target.U = true
                    target.T()
                    target.G.c()
                    target.U()
                }
            }
            3 -> {
                (target as GeneralSpeedFragment).let { target ->
                    target.i.onBackPressed()
                }
            }
            4 -> {
                (target as TransitionPanelFragment).let { target ->
                    if (target.page == 0){
                        target.emptyLayout.visibility = View.GONE
                        target.loadingIndicator.visibility = View.VISIBLE
                    }
                    target.v.let {
                        val ids = arrayListOf("110000000000000027")
                        val callback = TemplateCategoryCallback(it)
                        val request = ColumnListEvent()
                        request.columns = ids
                        request.eventType = 1001
                        // counts and flags are created fresh on every click and are handed only to
                        // this request's ColumnListCallback, so each click's callback works on its
                        // own arrays.
                        val counts = intArrayOf(0, 0)
                        val key = AppUtils.sha256Hex(request.toString())
                        val flags = booleanArrayOf(false)
                        val task = ColumnListRequest(
                            ColumnListCallback(counts, callback, request, key, flags)
                        )
                        // The task is stored in columnListRequest before it executes.
                        MaterialsManager.columnListRequest = task
                        // sendRequest(request) is evaluated as an argument before checkPermission
                        // is entered, and checkPermission gets the same callback that the task was
                        // built with.
                        MaterialsManager.checkPermission(task.sendRequest(request), callback)
                    }
                }
            }
            5 -> {
                (target as VideoExportSettingFragment).let { target ->
                    val context = target.context
                    // The dialog is built once and then reused. If context is null and no dialog
                    // exists yet, the ?. calls below do nothing.
                    if (target.tipsDialog == null && context != null) {
                        target.tipsDialog = TipsDialog(context)
                    }
                    target.tipsDialog?.show()
                    target.tipsDialog?.let {
                        val attributes = it.window!!.attributes
                        // In Android layout params, -1 is MATCH_PARENT, so after show the dialog
                        // window spans the full width.
                        attributes.width = -1
                        it.window!!.setAttributes(attributes)
                    }
                }
            }
            else -> {
                (target as Ref.ObjectRef<*>).let {
                    (it.element as CommonBindDialog<*>?)?.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(p0)
            }
        }
    }

}
