/*
 * For a tapped file item, builds the more-options dialog through a_2.b with a
 * FileMoreDialogConfigurer. It stores the dialog on the fragment's moreDialog field, then calls z
 * with the fragment.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.a_2
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class ShowFileOptionsLambda(
	private val fragment: HomePageFragment,
) : (HomeFileListBean) -> Unit {

	override fun invoke(fileBean: HomeFileListBean) {
		val moreDialog = a_2.b(FileMoreDialogConfigurer(fileBean, fragment))
		fragment.moreDialog = moreDialog
		moreDialog.z(fragment)
	}
}
