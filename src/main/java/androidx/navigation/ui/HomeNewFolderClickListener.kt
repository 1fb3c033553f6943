package androidx.navigation.ui

import android.view.View
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.home_page.MakeFileDialogInit
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.bindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

/**
 * A merged click listener, made for one of a page's rows (kind). Kind 2: the home page's add sheet's
 * new-folder row closes the sheet (held by [target], a Ref) and opens the new-folder dialog.
 */
class HomeNewFolderClickListener(val kind: Int, val target: Any, val page: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val sheet = target as Ref.ObjectRef<*>
                val fragment = page as HomePageFragment
                (sheet.element as CommonBottomDialog<*>?)?.dismiss()
                val makeDialog = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>()
                makeDialog.element = bindDialog(MakeFileDialogInit(makeDialog, fragment))
                makeDialog.element.showInFragment(fragment)
            }
        }
    }
}
