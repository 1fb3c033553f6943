/*
 * Click listener whose action code picks the page and file it works on; only action 2 does
 * anything, and every other code is ignored.
 */
package com.welsalia.common.module.mine.httplog

import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment
import com.fenvivik.clouddisktye.module.middle_page.RenameDialogConfigurer
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import kotlin.jvm.internal.Ref

/**
 * Shared click listener; the action picks the casts. 2: my files' sheet, the rename row opens
 * the rename dialog for the file.
 */
class RenameRowClickListener(
    private val action: Int,
    private val target: Any,
    private val fileBean: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            2 -> {
                val fragment = target as MiddlePageFragment
                val bean = fileBean as HomeFileListBean
                // The reference is created before the dialog, so the configurer gets a holder that
                // is filled in right after DialogFactory returns. This lets the configurer reach a
                // dialog that does not exist yet when the configurer is constructed.
                val renameDialog = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
                renameDialog.element = DialogFactory.create(RenameDialogConfigurer(bean, fragment, renameDialog))
                renameDialog.element.showInFragment(fragment)
            }
        }
    }
}
