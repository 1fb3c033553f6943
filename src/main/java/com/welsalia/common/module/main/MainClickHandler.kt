package com.welsalia.common.module.main

import android.app.Dialog
import android.view.View
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.coroutine.CoroutineTask
import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.home_page.AccountFreeSpaceErrorHandler
import com.fenvivik.clouddisktye.module.home_page.FreeSpaceErrorLogger2
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.home_page.RemoveFilesSuccessHandler
import com.fenvivik.clouddisktye.module.home_page.RemoveFilesSuspend
import com.fenvivik.clouddisktye.module.home_page.RemoveFolderCoroutine
import com.fenvivik.clouddisktye.module.home_page.RemoveFolderResultHandler
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * For kind 0, first must be an AhzyMainActivity, second the good-comment dialog, and listener a
 * Dialog. For any other kind, first is a Ref.ObjectRef of a dialog, second a HomeFileListBean, and
 * listener a HomePageFragment.
 */
class MainClickHandler(
    private val first: Any,
    private val second: Any,
    private val listener: View.OnCreateContextMenuListener?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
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
                // The dialog is already dismissed by now. A bean without an id throws
                // NullPointerException here.
                pathList.add(fileListBean.id!!)
                // File or folder is judged from the name alone. The whole name must be non-blank
                // characters, a dot, then non-blank characters. "a.pdf" and "a.b.c" count as
                // files. "photos" and "my file.txt" (it has a space) take the folder branch.
                val isFile = Pattern.matches("[^\\s]+\\.[^\\s]+", fileListBean.name)
                if (isFile) {
                    val viewModel = listener.viewModel
                    val target =
                        BaseViewModel.execute(viewModel, RemoveFilesSuspend(
                            viewModel,
                            listener.userId,
                            pathList,
                            "",
                            "",
                            "",
                            null
                        ))
                    // Handlers are attached after execute, on the returned task.
                    CoroutineTask.onSuccess(target, RemoveFilesSuccessHandler(
                        viewModel,
                        null
                    ))
                    CoroutineTask.onError(target, AccountFreeSpaceErrorHandler(null))
                } else {
                    val viewModel = listener.viewModel
                    val target =
                        BaseViewModel.execute(viewModel, RemoveFolderCoroutine(
                            viewModel,
                            listener.userId,
                            pathList,
                            "",
                            "",
                            "",
                            null
                        ))
                    CoroutineTask.onSuccess(target, RemoveFolderResultHandler(
                        viewModel,
                        null
                    ))
                    CoroutineTask.onError(target, FreeSpaceErrorLogger2(null))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
