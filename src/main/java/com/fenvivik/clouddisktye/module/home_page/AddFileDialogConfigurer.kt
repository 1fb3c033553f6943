/*
 * Fills a bottom dialog with the add-file layout and attaches click listeners to its four rows:
 * image, video, document and new folder. Every listener receives the same ref object. Because the
 * ref is a mutable holder, each listener sees whatever dialog is stored in it later, not a copy
 * taken now.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import dalnetia.listener.ActionClickListener
import com.fenvivik.clouddisktye.module.filelist.FileActionClickListener
import com.fenvivik.clouddisktye.module.filelist.MultiActionClickListener
import kotlin.jvm.internal.Ref

/**
 * Implements a function type, so an instance can be passed wherever a setup lambda for this dialog
 * type is expected.
 */
class AddFileDialogConfigurer(
    private val fragment: HomePageFragment,
    private val bindDialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
) : (CommonBottomDialog<DialogAddFileFolderBinding>) -> Unit {

    override fun invoke(dialog: CommonBottomDialog<DialogAddFileFolderBinding>) {
        dialog.E(R.layout.dialog_add_file_folder)
        dialog.x(0F)
        // realDialog is ignored, and only the binding's rows get listeners. The image row's
        // listener takes no numeric code. The make-dir row's listener gets the ref and fragment
        // but not the dialog itself.
        dialog.o = { viewBinding, realDialog ->
            viewBinding.llImg.setOnClickListener(
                FileActionClickListener(
                    dialog,
                    fragment,
                    bindDialogRef
                )
            )
            viewBinding.llVideo.setOnClickListener(
                ActionClickListener(
                    1,
                    dialog,
                    fragment,
                    bindDialogRef
                )
            )
            viewBinding.llWord.setOnClickListener(
                MultiActionClickListener(
                    1,
                    dialog,
                    fragment,
                    bindDialogRef
                )
            )
            viewBinding.llMakeDir.setOnClickListener(
                androidx.navigation.ui.HomeNewFolderClickListener(
                    2,
                    bindDialogRef,
                    fragment
                )
            )
        }
    }
}
