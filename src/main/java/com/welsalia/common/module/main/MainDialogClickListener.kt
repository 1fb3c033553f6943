/*
 * Routes each click to one of several unrelated handlers chosen by the action code, casting the
 * two untyped arguments to the types that branch expects. Callers must pass arguments that match
 * their action, or the casts throw ClassCastException. Any code outside 0 to 5, including
 * negatives, falls to the search-result branch. Most branches end by reporting the click to
 * Sensors analytics, but the export-cancel branch does not.
 */
package com.welsalia.common.module.main

import android.app.Dialog
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.kjzl.lib_password_book.common.PwDeleteDialogHelper
import com.welsalia.kjzl.lib_password_book.common.RandomTextGenerator
import com.welsalia.kjzl.lib_password_book.databinding.PwDialogRadomLayoutBinding
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.filelist.logAccountSpaceError
import com.fenvivik.clouddisktye.module.filelist.CollectFileCoroutine
import com.fenvivik.clouddisktye.module.filelist.DiskFileListActivity
import com.fenvivik.clouddisktye.module.filelist.onCollectResult
import com.fenvivik.clouddisktye.module.home_page.CollectFileRequest
import com.fenvivik.clouddisktye.module.home_page.CollectResultHandler
import com.fenvivik.clouddisktye.module.home_page.FreeSpaceErrorLogger
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.recycle.RecycleListActivity
import com.fenvivik.clouddisktye.module.search.SearchResultActivity
import com.fenvivik.clouddisktye.module.search.accountFreeSpaceErrorHandler
import com.fenvivik.clouddisktye.module.search.collectFileCoroutine
import com.fenvivik.clouddisktye.module.search.collectResultHandler
import dialog.ExportProgressDialog
import kotlin.jvm.internal.Ref

/**
 * 通用点击监听器，按 [action] 分发到逻辑分支。
 * action:
 * 0=AHZY关闭确认对话框的确认按钮(dialog,activity)
 * 1=随机密码对话框(helper,binding)
 * 2=取消对话框并通知监听器(dialog,listener)
 * 3=DiskFileListActivity底部菜单(activity,fileBean)
 * 4=HomePageFragment底部菜单(fragment,fileBean)
 * 5=RecycleListActivity对话框(dialogRef,activity)
 * 其他=SearchResultActivity底部菜单(activity,fileBean)
 */
class MainDialogClickListener(
    private val action: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The action is fixed at construction, so one listener instance always runs the same
        // branch.
        when (action) {
            // Confirm on the close dialog: the dialog is dismissed first, then navigate receives
            // AdIncomeResetAction, which clears and refreshes ad income.
            0 -> {
                val dialog = first as Dialog?
                val activity = second as AhzyMainActivity<ViewBinding, AhzyViewModel>
                dialog?.dismiss()
                activity.navigate(AdIncomeResetAction(activity))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val helper = first as PwDeleteDialogHelper
                val binding = second as PwDialogRadomLayoutBinding
                // The new password is kept as the helper's title, so "use" hands on the one shown.
                helper.title = RandomTextGenerator.generate(helper.length, helper.items)
                // A null or empty result leaves the password field showing its previous text, even
                // though the helper's title has already been overwritten.
                if (!helper.title.isNullOrEmpty()) {
                    binding.pwShowPassword.setText(helper.title)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // The listener may be null; the dialog is cancelled either way.
            2 -> {
                val dialog = first as ExportProgressDialog
                val listener = second as ExportProgressDialog.Listener?
                dialog.cancel()
                listener?.onCancel()
            }
            // Collect from the disk file list: the more-menu dialog closes before the request
            // starts.
            3 -> {
                val activity = first as DiskFileListActivity
                val file = second as HomeFileListBean
                activity.moreDialog?.dismiss()
                val vm = activity.viewModel
                // file.id must be non-null, because !! throws NullPointerException; the view
                // model's execute runs the collect, and the task's callbacks pass the result on or
                // log the account-space error.
                val task = vm.execute(CollectFileCoroutine(vm, file.id!!, activity.userId))
                task.onSuccess { vm.onCollectResult(it) }
                task.onError { logAccountSpaceError(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Same collect flow as action 3, but here the request, result handler and error logger
            // are callable objects invoked inside the lambdas.
            4 -> {
                val fragment = first as HomePageFragment
                val file = second as HomeFileListBean
                fragment.moreDialog?.dismiss()
                val vm = fragment.viewModel
                val task = vm.execute { CollectFileRequest(vm, file.id!!, fragment.userId)() }
                task.onSuccess { CollectResultHandler(vm)(it) }
                task.onError { FreeSpaceErrorLogger()(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                val dialogRef = first as Ref.ObjectRef<*>
                val activity = second as RecycleListActivity
                // The dialog is read from the Ref.ObjectRef at click time, so its element may
                // still be null; the nullable cast and the safe call then skip the dismiss.
                val dialog = dialogRef.element as CommonBindDialog<*>?
                dialog?.dismiss()
                activity.viewModel.loadRecycleList(activity.userId)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val activity = first as SearchResultActivity
                val file = second as HomeFileListBean
                activity.moreDialog?.dismiss()
                val vm = activity.viewModel
                val task = vm.execute { vm.collectFileCoroutine(file.id!!, activity.userId) }
                task.onSuccess { vm.collectResultHandler(it) }
                task.onError { accountFreeSpaceErrorHandler(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
