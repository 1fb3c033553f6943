package androidx.navigation.ui

import android.view.View
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import com.fenvivik.clouddisktye.module.middle_page.CreateFolderDialogBinder
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.bindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

/**
 * A merged click listener, made for one of a page's rows (kind). Kind 1: my files' add sheet's
 * new-folder row closes the sheet (held by [target], a Ref) and opens the new-folder dialog for the
 * folder shown.
 */
class MyFilesNewFolderClickListener(val kind: Int, val target: Any, val page: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val sheet = target as Ref.ObjectRef<*>
                val fragment = page as MiddlePageFragment
                (sheet.element as CommonBottomDialog<*>?)?.dismiss()
                val makeDialog = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>?>()
                makeDialog.element = bindDialog<DialogMakeFileBinding> {
                    it.u = R.layout.dialog_make_file
                    it.F(20f)
                    it.z(false)
                    it.t = CreateFolderDialogBinder(makeDialog, it, fragment, fragment.currentFolderId)
                }
                makeDialog.element!!.showInFragment(fragment)
            }
        }
    }
}
