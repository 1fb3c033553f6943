/*
 * Routes a click on a file item to one action chosen by clickAction, casting target to the screen
 * that action expects. Actions 0, 1 and any other value open a rename dialog in
 * DiskFileListActivity, HomePageFragment or SearchResultActivity; action 2 asks the middle page's
 * view model to collect the file. A target of the wrong type throws ClassCastException at the
 * cast. After the chosen action, the click is reported to the Sensors Data click tracker.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.home_page.RenameFileDialogBuilder
import com.fenvivik.clouddisktye.module.middle_page.doAccountSpaceErrorLogger
import com.fenvivik.clouddisktye.module.middle_page.CollectFileRequest
import com.fenvivik.clouddisktye.module.middle_page.CollectFileResultHandler
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment
import com.fenvivik.clouddisktye.module.search.RenameDialogConfigurator
import com.fenvivik.clouddisktye.module.search.SearchResultActivity
import kotlin.jvm.internal.Ref

class FileItemClickListener(val target: Any, val fileBean: HomeFileListBean, val clickAction: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                val activity = target as DiskFileListActivity
                // The configurer gets this holder before the dialog exists; element is filled
                // right after create returns, so the dialog can be read through it only from then
                // on.
                val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
                val dialog = DialogFactory.create(RenameDialogConfigurer(fileBean, activity, dialogRef))
                dialogRef.element = dialog
                dialog.showInActivity(activity)
            }
            1 -> {
                val fragment = target as HomePageFragment
                val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
                val dialog = DialogFactory.create(RenameFileDialogBuilder(fileBean, fragment, dialogRef))
                dialogRef.element = dialog
                dialog.showInFragment(fragment)
            }
            2 -> {
                val fragment = target as MiddlePageFragment
                // The more-options dialog is closed before the collect request starts.
                fragment.moreDialog?.dismiss()
                val viewModel = fragment.getViewModel()
                val userId = fragment.userId
                // A file without an id throws here, before any request is made.
                val fileId = fileBean.id!!
                // The result goes to CollectFileResultHandler, and errors go to
                // doAccountSpaceErrorLogger.
                val task = viewModel.execute { CollectFileRequest(viewModel, fileId, userId)() }
                task.onSuccess { CollectFileResultHandler(viewModel)(it) }
                task.onError { doAccountSpaceErrorLogger(it) }
            }
            else -> {
                val activity = target as SearchResultActivity
                val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>()
                val dialog = DialogFactory.create(RenameDialogConfigurator(fileBean, activity, dialogRef))
                dialogRef.element = dialog
                dialog.showInActivity(activity)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
