/*
 * Configures a create-folder dialog and wires its close, clear and confirm buttons. Confirm checks
 * the typed name, dismisses the dialog through the shared bindDialog ref, and sends a
 * folder-creation request under parentFolderId with the activity's user id. A 200 result posts
 * true to the view model's empty value; a failure shows a toast on the UI thread.
 */
package com.fenvivik.clouddisktye.module.operate

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import kotlin.jvm.internal.Ref
import messaging.ToastUtils

internal class MakeFileDialogConfigurator(
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val activity: MoveCopyFileActivity,
    private val parentFolderId: String
) : Function1<CommonBindDialog<DialogMakeFileBinding>, Unit> {
    override fun invoke(dlg: CommonBindDialog<DialogMakeFileBinding>) {
        dlg.u = R.layout.dialog_make_file
        dlg.F(20f)
        dlg.z(false)
        // This lambda wires the listeners; clicks read bindDialog.element, so a null ref makes the
        // dismiss calls do nothing.
        dlg.t = { binding: DialogMakeFileBinding, _: Dialog ->
            // Close icon dismisses the dialog
            binding.imgX.setOnClickListener { bindDialog.element?.dismiss() }
            // Clear icon empties the folder name input
            binding.imgClear.setOnClickListener { binding.etTitle.setText("") }
            binding.tvSure.setOnClickListener(View.OnClickListener {
                if (TextUtils.isEmpty(binding.etTitle.text)) {
                    ToastUtils.show(dlg, "请输入文件夹名称")
                } else if (binding.etTitle.text.length <= 40) {
                    bindDialog.element?.dismiss()
                    val model = activity.viewModel
                    val userId = activity.userId
                    val folderName = binding.etTitle.text.toString()
                    // 调用创建文件夹api
                    val task = model.execute {
                        model.api.doMakeFileDir(
                            folderName,
                            parentFolderId,
                            userId,
                            "",
                            "",
                            "",
                            "1",
                            "10"
                        )
                    }
                    // Any code other than 200, or a null result, leaves empty unchanged.
                    task.onSuccess { result ->
                        if (result?.code == 200) {
                            model.empty.postValue(true)
                        }
                    }
                    task.onError {
                        // Wrapped in runOnUiThread so the toast is shown on the main thread
                        // whichever thread runs the callback.
                        activity.runOnUiThread {
                            Toast.makeText(activity, "创建文件夹失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    ToastUtils.show(dlg, "文件夹名称最大长度40个字符")
                }
                // Tracking runs after every branch, including empty and too-long names.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
        }
    }
}
