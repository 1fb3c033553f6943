package com.welsalia.common.module.main

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.rainy.dialog.CommonBindDialog
import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The rating prompt's confirm: closes the prompt and opens the app's page in the app store.
 * [completion] is the coroutine machinery's slot; callers hand null.
 */
class GoodCommentConfirmAction(
    private val activity: AhzyMainActivity<*, *>,
    private val bindDialog: CommonBindDialog<AhzyDialogGoodCommentBinding>,
    private val pop: Dialog?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pop?.dismiss() ?: bindDialog.dismiss()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            // No app store on the device: nothing to open.
        }
    }
}
