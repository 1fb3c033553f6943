/*
 * Attaches click handlers to the make-folder dialog's imgX, imgClear and tvSure views. Only the
 * tvSure handler, MakeFolderClickListener, checks the name and sends the creation request.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.app.Dialog
import com.welsalia.common.module.main.PanelClickHandler
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import kotlin.jvm.internal.Ref
import app.listeners.ClickListener

class MakeFileDialogBinder(
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val dialog: CommonBindDialog<DialogMakeFileBinding>,
    private val fragment: HomePageFragment,
    private val parentFolderId: String
) : (DialogMakeFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogMakeFileBinding, d: Dialog) {
        binding.imgX.setOnClickListener(PanelClickHandler(bindDialog, 10))
        binding.imgClear.setOnClickListener(ClickListener(binding, 13))
        // Receives both the dialog and its Ref holder: it shows toasts through the dialog and
        // dismisses whatever the Ref holds when tapped.
        binding.tvSure.setOnClickListener(MakeFolderClickListener(binding, dialog, bindDialog, fragment, parentFolderId))
    }
}
