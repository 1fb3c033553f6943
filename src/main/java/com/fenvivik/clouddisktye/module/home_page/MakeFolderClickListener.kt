/*
 * Handles the confirm tap in the make-folder dialog. It checks the typed name, dismisses the
 * dialog held in the Ref, and runs doMakeFileDir through the view model's execute. A 200 code
 * posts true to filesChanged; other codes and errors show a toast. Every tap is reported to
 * SensorsDataAutoTrackHelper.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.text.TextUtils
import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import kotlin.jvm.internal.Ref
import logging.AppLogger
import messaging.ToastUtils

class MakeFolderClickListener(
    private val binding: DialogMakeFileBinding,
    private val dialog: CommonBindDialog<DialogMakeFileBinding>,
    private val dialogRef: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val fragment: HomePageFragment,
    private val parentFolderId: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Null or empty text is rejected and the dialog stays open for another try.
        if (TextUtils.isEmpty(binding.etTitle.text)) {
            ToastUtils.showToast(dialog, "请输入文件夹名称")
        } else if (binding.etTitle.text.length > 40) {
            ToastUtils.showToast(dialog, "文件夹名称最大长度40个字符")
        } else {
            val bindDialog = dialogRef.element
            // Safe-call, so an empty Ref skips the dismiss and the request still goes out.
            bindDialog?.dismiss()
            val model = fragment.getViewModel()
            val userId = fragment.userId
            val folderName = binding.etTitle.text.toString()
            val taskMake = model.execute {
                model.api.doMakeFileDir(folderName, parentFolderId, userId, "", "", "", "1", "10")
            }
            taskMake.onSuccess {
                if (it.code == 200) {
                    model.filesChanged.postValue(true)
                } else {
                    ToastUtils.showToast(fragment, it.msg ?: "文件夹创建失败")
                }
                null
            }
            taskMake.onError { th ->
                AppLogger.log("getAccountFreeSpace error ==>>" + th.message)
                ToastUtils.showToast(fragment, "文件夹创建失败")
                null
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
