/*
 * Configures the CommonBindDialog used for deleting a file. It assigns its u and t fields and
 * calls F(20f).
 */
package com.fenvivik.clouddisktye.module.search

class DeleteDialogInitializer(
    private val fileBean: com.fenvivik.clouddisktye.data.bean.HomeFileListBean,
    private val activity: com.fenvivik.clouddisktye.module.search.SearchResultActivity,
    private val bindDialog: kotlin.jvm.internal.Ref.ObjectRef<com.rainy.dialog.CommonBindDialog<com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding>>
) : (com.rainy.dialog.CommonBindDialog<com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding>) -> Unit {
    override fun invoke(
        cbd: com.rainy.dialog.CommonBindDialog<com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding>
    ) {
        cbd.u = 2131558612
        cbd.F(20f)
        // The callback stored in t is a DeleteDialogButtonAction built from the same file,
        // activity and dialog holder this initializer was given.
        cbd.t = com.fenvivik.clouddisktye.module.search.DeleteDialogButtonAction(fileBean, activity, bindDialog)
    }
}
