package com.welsalia.common.module

import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.fenvivik.clouddisktye.module.collect.CollectFileListActivity
import com.fenvivik.clouddisktye.module.collect.SuccessResultCollector
import com.fenvivik.clouddisktye.module.middle_page.DeleteFileDialogConfigurer
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import kotlin.jvm.internal.Ref

/**
 * Shared click listener of the file sheets. The action picks the casts: 4 for the favourites
 * list (the collect row takes the file out of the favourites), 5 for my files (the delete row
 * opens the delete confirmation).
 */
class ModuleClickListener(
    private val action: Int,
    private val target: Any,
    private val fileBean: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            4 -> {
                val activity = target as CollectFileListActivity
                val bean = fileBean as HomeFileListBean
                // The file is in the favourites, so collecting it again takes it out.
                activity.moreDialog?.dismiss()
                val vm = activity.getViewModel()
                vm.execute { vm.api.doCollectFile(bean.id, activity.userId) }.onSuccess(SuccessResultCollector(vm))
            }
            5 -> {
                val fragment = target as MiddlePageFragment
                val bean = fileBean as HomeFileListBean
                fragment.moreDialog?.dismiss()
                val deleteDialog = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
                deleteDialog.element = DialogFactory.create(DeleteFileDialogConfigurer(bean, fragment, deleteDialog))
                deleteDialog.element.showInFragment(fragment)
            }
        }
    }
}
