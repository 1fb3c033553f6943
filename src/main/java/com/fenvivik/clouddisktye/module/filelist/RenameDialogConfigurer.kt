/*
 * Sets up the rename dialog shown from the file list activity. When invoked with a
 * CommonBindDialog, it configures the dialog and installs a callback. Given the inflated
 * DialogRenameFileBinding, that callback fills the title, prefills the name fields and wires the
 * two buttons. Both buttons get branch 0 and the shared dialog ref, so a confirm tap follows the
 * activity path of RenameConfirmClickListener and dismisses whatever dialog the ref holds at that
 * moment.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.app.Dialog
import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.util.FileNameUtil
import kotlin.jvm.internal.Ref

class RenameDialogConfigurer(private val fileBean: HomeFileListBean, private val activity: DiskFileListActivity, private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>) : Function1<CommonBindDialog<DialogRenameFileBinding>, Unit> {
    override fun invoke(dialog: CommonBindDialog<DialogRenameFileBinding>) {
        dialog.u = R.layout.dialog_rename_file
        dialog.F(20F)
        dialog.z(false)
        // The callback's Dialog parameter is unused; the confirm listener gets the outer dialog to
        // pass to its toasts.
        dialog.t = { binding: DialogRenameFileBinding, dialogF: Dialog? ->
                        binding.tvTitle.text = "重命名"
                        binding.tvSure.text = "确认"
                        if (fileBean.isFolder == "1") {
                            // For folders the dot and suffix field are hidden, yet the suffix is
                            // still filled below; the folder rename path never reads it.
                            binding.tvPoint.visibility = View.GONE
                            binding.etSuffix.visibility = View.GONE
                        } else {
                            // For files the title gets the name without its extension and the
                            // suffix gets the extension, both from FileNameUtil; fileBean.name
                            // must be non-null for either kind.
                            binding.tvPoint.visibility = View.VISIBLE
                            binding.etSuffix.visibility = View.VISIBLE
                        }
                        binding.etTitle.setText(
                            if (fileBean.isFolder == "1") fileBean.name!! else FileNameUtil.getFileNameWithoutExtension(
                                fileBean.name!!
                            )
                        )
                        binding.etSuffix.setText(
                            FileNameUtil.getFileExtension(
                                fileBean.name!!
                            )
                        )

                        binding.imgX.setOnClickListener(
                            DialogDismissClickListener(
                                bindDialog,
                                0
                            )
                        )
                        binding.tvSure.setOnClickListener(
                            RenameConfirmClickListener(
                                fileBean,
                                binding,
                                dialog,
                                bindDialog,
                                activity,
                                0
                            )
                        )
                    }
                                }
}
