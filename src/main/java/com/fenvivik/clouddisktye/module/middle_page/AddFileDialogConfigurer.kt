/*
 * Configures the bottom dialog for adding content. invoke sets the dialog's layout and a float
 * value, then registers a callback that, once the binding exists, attaches a click listener to
 * each of four rows: images, video, documents and new folder. Each listener receives the same
 * Ref.ObjectRef holder rather than a dialog instance, so it reads whatever dialog is stored there
 * when clicked. The holder must therefore be filled before any row is tapped.
 */
package com.fenvivik.clouddisktye.module.middle_page

import clicks.MultiClickListener
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.fenvivik.clouddisktye.module.collect.CollectClickListener
import kotlin.jvm.internal.Ref

class AddFileDialogConfigurer(
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : (CommonBottomDialog<DialogAddFileFolderBinding>) -> Unit {

    override fun invoke(dialog: CommonBottomDialog<DialogAddFileFolderBinding>) {
        dialog.E(R.layout.dialog_add_file_folder)
        dialog.x(0.0f)
        // Listeners are attached only here, because the binding does not exist until the dialog
        // calls this lambda.
        dialog.o = { binding, _ ->
            initDialogListener(binding, dialog, fragment, bindDialog)
        }
    }

    private fun initDialogListener(
        dialog: DialogAddFileFolderBinding,
        dialogFrag: CommonBottomDialog<DialogAddFileFolderBinding>,
        fragment: MiddlePageFragment,
        bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
    ) {
        // The image and video rows use different listener classes, but both get the same live
        // dialog, fragment and holder.
        dialog.llImg.setOnClickListener(
            CollectClickListener(
                dialogFrag,
                fragment,
                bindDialog
            )
        )
        dialog.llVideo.setOnClickListener(
            PermissionRequestListener(
                dialogFrag,
                fragment,
                bindDialog
            )
        )
        // The first argument selects which action the shared listener runs
        dialog.llWord.setOnClickListener(
            MultiClickListener(
                2,
                dialogFrag,
                fragment,
                bindDialog
            )
        )
        // The new-folder row gets only the holder and the fragment, not the live dialog instance.
        dialog.llMakeDir.setOnClickListener(androidx.navigation.ui.MyFilesNewFolderClickListener(1, bindDialog, fragment))
    }
}
