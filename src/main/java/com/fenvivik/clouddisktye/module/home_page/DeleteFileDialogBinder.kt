/*
 * Wires the delete dialog's two buttons. Cancel goes to a dispatcher given the ref and code 6.
 * Delete goes to a handler given the ref, the file bean, the fragment and code 1.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import app.dispatch.ClickDispatcher
import com.welsalia.common.module.main.MainClickHandler
import kotlin.jvm.internal.Ref

class DeleteFileDialogBinder(
    private val bean: HomeFileListBean,
    private val fragment: HomePageFragment,
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>?>
) : (DialogDeleteFileBinding, Dialog) -> Unit {
    /**
     * The dialog argument is unused; the listeners reach the dialog only through the ref.
     */
    override fun invoke(binding: DialogDeleteFileBinding, dialog: Dialog) {
        binding.tvCancel.setOnClickListener(ClickDispatcher(bindDialogRef, 6))
        binding.tvDelete.setOnClickListener(MainClickHandler(bindDialogRef, bean, fragment, 1))
    }
}
