/*
 * Handles two unrelated clicks chosen by kind. Kind 0 launches a GoodCommentConfirmAction on the
 * main activity with the bind dialog and its dialog. Every other kind dismisses a dialog held in a
 * Ref.ObjectRef and deletes one home page entry through the fragment's view model. The meaning of
 * first, second and listener changes with kind, and each is cast to the type its branch expects.
 */
package com.welsalia.common.module.main

import android.app.Dialog
import android.view.View
import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.home_page.freeSpaceQueryErrorLogger
import com.fenvivik.clouddisktye.module.home_page.handleAccountFreeSpaceError
import com.fenvivik.clouddisktye.module.home_page.onRemoveFilesSuccess
import com.fenvivik.clouddisktye.module.home_page.removeFilesSuspend
import com.fenvivik.clouddisktye.module.home_page.removeFolderCoroutine
import com.fenvivik.clouddisktye.module.home_page.removeFolderResultHandler
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class MainClickHandler(
    private val first: Any,
    private val second: Any,
    private val listener: View.OnCreateContextMenuListener?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // For kind 0, listener is cast to Dialog even though its declared type is
                // OnCreateContextMenuListener.
                first as AhzyMainActivity<*, *>
                first.launch(
                    block = GoodCommentConfirmAction(
                        first,
                        second as CommonBindDialog<AhzyDialogGoodCommentBinding>,
                        listener as Dialog?,
                        null
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                val fileListBean = second as HomeFileListBean
                val listener = listener as HomePageFragment
                (first as Ref.ObjectRef<CommonBindDialog<*>>).element?.dismiss()
                val pathList = ArrayList<String>()
                pathList.add(fileListBean.id!!)
                // The whole name must be non-whitespace with a dot that has characters on both
                // sides: "report.pdf" is treated as a file, while "Photos" and "my file.txt" take
                // the folder path.
                val isFile = Pattern.matches("[^\\s]+\\.[^\\s]+", fileListBean.name)
                if (isFile) {
                    val viewModel = listener.getViewModel()
                    val target = viewModel.execute {
                        // Both paths delete only the single id in pathList and pass three empty
                        // strings as the last arguments.
                        viewModel.removeFilesSuspend(listener.userId, pathList, "", "", "")
                    }
                    target.onSuccess { viewModel.onRemoveFilesSuccess(it) }
                    target.onError { handleAccountFreeSpaceError(it) }
                } else {
                    val viewModel = listener.getViewModel()
                    val target = viewModel.execute {
                        removeFolderCoroutine(viewModel, listener.userId, pathList, "", "", "")
                    }
                    // Folders use different success and error callbacks from files.
                    target.onSuccess { removeFolderResultHandler(viewModel, it) }
                    target.onError { freeSpaceQueryErrorLogger(it) }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
