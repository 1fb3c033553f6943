/*
 * Dispatches one shared click handler across several unrelated screens. The integer kind given at
 * construction chooses the behaviour, and each branch casts the three untyped slots target,
 * secondary and tertiary to whatever that kind expects. Kind 0 forwards a list item click to its
 * adapter, and kind 1 handles a click on the first-launch agreement dialog. Kind 2 drives the
 * two-step random password dialog. Kinds 3, 4 and every other value delete a single file-list
 * entry from the disk list, middle page or search result screen. Every branch ends by reporting
 * the click to the Sensors Data auto-tracker, and a caller must pass arguments whose runtime types
 * match the kind, or the casts throw ClassCastException.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.common.common.trackClick
import com.welsalia.kjzl.lib_password_book.common.PwDeleteDialogHelper
import com.welsalia.kjzl.lib_password_book.common.RandomTextGenerator
import com.welsalia.kjzl.lib_password_book.databinding.PwDialogRadomLayoutBinding
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.filelist.logAccountSpaceError
import com.fenvivik.clouddisktye.module.filelist.DiskFileListActivity
import com.fenvivik.clouddisktye.module.filelist.removeFiles
import com.fenvivik.clouddisktye.module.filelist.onDeleteResult
import com.fenvivik.clouddisktye.module.middle_page.AccountFreeSpaceErrorHandler
import com.fenvivik.clouddisktye.module.middle_page.AccountSpaceErrorHandler
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment
import com.fenvivik.clouddisktye.module.middle_page.removeFilesAction
import com.fenvivik.clouddisktye.module.middle_page.RemoveFolderAction
import com.fenvivik.clouddisktye.module.middle_page.doRemoveResultHandler
import com.fenvivik.clouddisktye.module.search.SearchRemoveFilesAction
import com.fenvivik.clouddisktye.module.search.SearchRemoveFolderAction
import com.fenvivik.clouddisktye.module.search.handleFreeSpaceError
import com.fenvivik.clouddisktye.module.search.SearchRemoveResultHandler
import com.fenvivik.clouddisktye.module.search.SearchResultActivity
import com.umeng.analytics.MobclickAgent
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Holds the kind selector and three positional arguments as given; the meaning of each slot
 * depends entirely on kind, so the same slot holds an adapter, an activity, a password helper or a
 * dialog reference in different branches.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val secondary: Any?,
    val tertiary: Any?
) : View.OnClickListener {

    /**
     * Any kind outside 0 to 4, negative values included, falls into the last branch, which deletes
     * from the search result screen.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 expects target to be the adapter, secondary the clicked item and tertiary
                // its view holder; the position is read from the holder at click time, not at bind
                // time.
                val adapter = target as BaseAdapter<Any?>
                val holder = tertiary as BaseViewHolder
                val callback = adapter.onItemClickListener
                if (callback != null) {
                    // The clicked view is passed twice, as both the item view and the child view,
                    // and secondary is passed through uncast as the item data.
                    callback.onItemClick(view, view, secondary, holder.adapterPosition)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                // Kind 1 expects the host activity, an optional dialog and an optional callback; a
                // null dialog or a null callback is accepted here.
                val activity = target as FragmentActivity
                val dialog = secondary as Dialog?
                val function = tertiary as Function0<kotlin.Unit>?
                MobclickAgent.onEventObject(
                    activity,
                    "AppClick",
                    mapOf(
                        "title" to "首次启动协议",
                        "element_name" to "不同意",
                        "module_name" to null
                    )
                )
                // The Umeng event above and this tracking call both record the click before the
                // dialog is dismissed.
                trackClick(view, "不同意隐私政策")
                dialog?.dismiss()
                // With no callback the activity is finished, so a caller that supplies none ends
                // the screen on this click; the dialog has already been dismissed in either case.
                if (function != null) {
                    function.invoke()
                } else {
                    activity.finish()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                // Kind 2 expects the password helper, the dialog's view binding and the dialog;
                // the helper's checked flag carries state from one click on this button to the
                // next.
                val deleteHelper = target as PwDeleteDialogHelper
                val binding = secondary as PwDialogRadomLayoutBinding
                val dialog = tertiary as Dialog?
                // The first click generates a password, the next one hands it to the listener
                if (deleteHelper.checked) {
                    val listener = deleteHelper.itemListener
                    if (listener != null) {
                        listener.onSelected(
                            deleteHelper.title.toString()
                        )
                    }
                    dialog?.dismiss()
                    dialog?.cancel()
                } else {
                    // The flag is false in this branch, so flipping it always sets it to true and
                    // the next click takes the branch above.
                    deleteHelper.checked = !deleteHelper.checked
                    // The shown text is cleared before generation, so an empty result leaves it
                    // blank instead of showing an earlier value.
                    binding.pwShowPassword.text = ""
                    binding.pwTvGenerate.text = "使用"
                    binding.pwRuleLayout.visibility = View.GONE
                    binding.pwTvPassword.visibility = View.GONE
                    binding.pwShowPassword.visibility = View.VISIBLE
                    binding.pwTvAgain.visibility = View.VISIBLE
                    binding.pwContentView.visibility = View.VISIBLE
                    // Each checkbox adds or removes its character set in the helper's own list,
                    // which the generator reads below; for example, with only the digits box
                    // checked, the digit string is added and the other three sets are removed.
                    val strList = deleteHelper.items
                    if (binding.pwRbAz.isChecked) {
                        strList.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ")
                    } else {
                        strList.remove("ABCDEFGHIJKLMNOPQRSTUVWXYZ")
                    }
                    if (binding.pwRbAzShort.isChecked) {
                        strList.add("abcdefghijklmnopqrstuvwxyz")
                    } else {
                        strList.remove("abcdefghijklmnopqrstuvwxyz")
                    }
                    if (binding.pwRbNum.isChecked) {
                        strList.add("0123456789")
                    } else {
                        strList.remove("0123456789")
                    }
                    if (binding.pwRbSpecial.isChecked) {
                        strList.add("~!@#\$%^&*()_+{}|<>?")
                    } else {
                        strList.remove("~!@#\$%^&*()_+{}|<>?")
                    }
                    // The result is stored on the helper and not only displayed, because the next
                    // click reads it back from title to hand it to the listener.
                    deleteHelper.title =
                        RandomTextGenerator.generate(
                            deleteHelper.length,
                            deleteHelper.items
                        )
                    val randomText = deleteHelper.title
                    // Only non-empty output replaces the blank text set above.
                    if (randomText != null && randomText.length != 0) {
                        binding.pwShowPassword.text = deleteHelper.title
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                // Kinds 3, 4 and the fallback share one shape: target is a reference whose element
                // is the open options dialog and may still be null, secondary is the entry to
                // delete, and tertiary is the hosting screen. This branch deletes from the disk
                // file list activity.
                val dialogRef = target as Ref.ObjectRef<CommonBindDialog<*>?>
                val bean = secondary as HomeFileListBean
                val activity = tertiary as DiskFileListActivity
                val dialog2 = dialogRef.element
                // The options dialog is closed before the delete request is built.
                if (dialog2 != null) {
                    dialog2.dismiss()
                }
                val fileIds = ArrayList<String>()
                // The id is force-unwrapped, so an entry without an id throws NullPointerException
                // before any request is made; the request always carries exactly one id.
                fileIds.add(bean.id!!)
                val viewModel = activity.getViewModel()
                val userId = activity.userId
                val sortType = activity.sortOrder
                // Only the sort field matching the chosen order is set, the others stay empty
                var sortName: String = ""
                var sortFrequency: String = ""
                var sortSize: String = ""
                // Example: order "Z-A" gives sortName "desc" with the other two empty, and "最大"
                // gives sortSize "asc". An order matching none of the six labels leaves all three
                // strings empty, since this when has no else branch.
                when (sortType) {
                    "A-Z" -> {
                        sortName = "asc"
                        sortFrequency = ""
                        sortSize = ""
                    }
                    "Z-A" -> {
                        sortName = "desc"
                        sortFrequency = ""
                        sortSize = ""
                    }
                    "最大" -> {
                        sortName = ""
                        sortFrequency = ""
                        sortSize = "asc"
                    }
                    "最小" -> {
                        sortName = ""
                        sortFrequency = ""
                        sortSize = "desc"
                    }
                    "更新" -> {
                        sortName = ""
                        sortFrequency = "asc"
                        sortSize = ""
                    }
                    "更早" -> {
                        sortName = ""
                        sortFrequency = "desc"
                        sortSize = ""
                    }
                }
                // Unlike kind 4 and the fallback, this branch does not test the name, so files and
                // folders alike go through removeFiles.
                val task = viewModel.execute {
                    viewModel.removeFiles(userId, fileIds, sortName, sortFrequency, sortSize)
                }
                // Success and error handlers are attached to the task that execute returns.
                task.onSuccess { viewModel.onDeleteResult(it) }
                task.onError { logAccountSpaceError(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                val dialogRef = target as Ref.ObjectRef<CommonBindDialog<*>?>
                val bean = secondary as HomeFileListBean
                // Kind 4 deletes from the middle page fragment and uses its screenType as the
                // order, with the same six-label mapping as kind 3.
                val fragment = tertiary as MiddlePageFragment
                val dialog3 = dialogRef.element
                if (dialog3 != null) {
                    dialog3.dismiss()
                }
                val fileIds = ArrayList<String>()
                fileIds.add(bean.id!!)
                val userId = fragment.userId
                val sortType = fragment.screenType
                var sortName: String = ""
                var sortFrequency: String = ""
                var sortSize: String = ""
                when (sortType) {
                    "A-Z" -> {
                        sortName = "asc"
                        sortFrequency = ""
                        sortSize = ""
                    }
                    "Z-A" -> {
                        sortName = "desc"
                        sortFrequency = ""
                        sortSize = ""
                    }
                    "最大" -> {
                        sortName = ""
                        sortFrequency = ""
                        sortSize = "asc"
                    }
                    "最小" -> {
                        sortName = ""
                        sortFrequency = ""
                        sortSize = "desc"
                    }
                    "更新" -> {
                        sortName = ""
                        sortFrequency = "asc"
                        sortSize = ""
                    }
                    "更早" -> {
                        sortName = ""
                        sortFrequency = "desc"
                        sortSize = ""
                    }
                }
                // Names with an extension are treated as files, the rest as folders
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", bean.name)) {
                    // Pattern.matches requires the whole name to match: "report.pdf" and
                    // "a.tar.gz" take this branch, while "My Photos" (a space and no dot) and
                    // ".hidden" (nothing before the dot) go to the folder branch.
                    val viewModel = fragment.getViewModel()
                    val task = viewModel.execute {
                        removeFilesAction(viewModel, userId, fileIds, sortName, sortFrequency, sortSize)
                    }
                    task.onSuccess { doRemoveResultHandler(viewModel, it) }
                    // File deletions report errors through the free-space handler, while the
                    // folder branch below uses the account-space handler.
                    task.onError { AccountFreeSpaceErrorHandler()(it) }
                } else {
                    val viewModel = fragment.getViewModel()
                    // Here the folder action object itself is given to execute instead of a lambda
                    // that calls it.
                    val task = viewModel.execute(RemoveFolderAction(viewModel, userId, fileIds, sortName, sortFrequency, sortSize))
                    task.onSuccess { doRemoveResultHandler(viewModel, it) }
                    task.onError { AccountSpaceErrorHandler()(it) }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // The fallback deletes from the search result activity and follows kind 4's steps,
                // with search-specific actions and result handling.
                val dialogRef = target as Ref.ObjectRef<CommonBindDialog<*>?>
                val bean = secondary as HomeFileListBean
                val activity = tertiary as SearchResultActivity
                val dialog4 = dialogRef.element
                if (dialog4 != null) {
                    dialog4.dismiss()
                }
                val fileIds = ArrayList<String>()
                fileIds.add(bean.id!!)
                val userId = activity.userId
                val sortType = activity.sortOrder
                var sortName: String = ""
                var sortFrequency: String = ""
                var sortSize: String = ""
                when (sortType) {
                    "A-Z" -> {
                        sortName = "asc"
                        sortFrequency = ""
                        sortSize = ""
                    }
                    "Z-A" -> {
                        sortName = "desc"
                        sortFrequency = ""
                        sortSize = ""
                    }
                    "最大" -> {
                        sortName = ""
                        sortFrequency = ""
                        sortSize = "asc"
                    }
                    "最小" -> {
                        sortName = ""
                        sortFrequency = ""
                        sortSize = "desc"
                    }
                    "更新" -> {
                        sortName = ""
                        sortFrequency = "asc"
                        sortSize = ""
                    }
                    "更早" -> {
                        sortName = ""
                        sortFrequency = "desc"
                        sortSize = ""
                    }
                }
                // Uses the same whole-name file test as kind 4 to choose between the file and
                // folder actions.
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", bean.name)) {
                    val viewModel = activity.getViewModel()
                    val task = viewModel.execute {
                        SearchRemoveFilesAction(viewModel, userId, fileIds, sortName, sortFrequency, sortSize)()
                    }
                    // Each task gets a new result handler built around the view model for success,
                    // and both branches use the same error handler, so only the action differs
                    // between files and folders.
                    task.onSuccess(SearchRemoveResultHandler(viewModel))
                    task.onError { handleFreeSpaceError(it) }
                } else {
                    val viewModel = activity.getViewModel()
                    val task = viewModel.execute {
                        SearchRemoveFolderAction(viewModel, userId, fileIds, sortName, sortFrequency, sortSize)()
                    }
                    task.onSuccess(SearchRemoveResultHandler(viewModel))
                    task.onError { handleFreeSpaceError(it) }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
