package com.welsalia.common.module.main

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.rainy.dialog.bindDialog
import com.welsalia.common.R
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBinding
import com.welsalia.common.module.base.AhzyActivity
import com.welsalia.common.module.base.AhzyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The base of an app's main page: back asks before leaving (the exit prompt), and the page can
 * ask for a rating.
 */
abstract class AhzyMainActivity<VB : ViewBinding, VM : AhzyViewModel> : AhzyActivity<VB, VM>() {

    @Suppress("UNCHECKED_CAST")
    private val self get() = this as AhzyMainActivity<ViewBinding, AhzyViewModel>

    /** Runs when the exit prompt shows. */
    open fun onCloseConfirm() {}

    /** Goes to [target]. */
    fun navigate(target: MainNavigationTarget) {
        when (target) {
            MainNavigationTarget.CLOSE -> Unit
        }
    }

    /** Leaves the main page; [onLeave] hears the ad income of this stay. */
    fun navigate(onLeave: (Float) -> Unit) {
        onLeave(StoreAdvertisingAdIncome.income)
        finish()
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        bindDialog<DialogAhzyAppCloseConfirmBinding>(CloseConfirmDialogSetup(self)).I(this)
    }

    /** Asks for a rating. */
    @Suppress("UNCHECKED_CAST")
    fun showGoodComment() {
        bindDialog<AhzyDialogGoodCommentBinding> {
            it.u = R.layout.ahzy_dialog_good_comment
            it.t = GoodCommentDialogLambda(self, it) as (AhzyDialogGoodCommentBinding, Dialog?) -> Unit
        }.I(this)
    }

    companion object {
        /** Starts counting the ad income of a new stay on [activity]. */
        @JvmStatic
        fun refreshAdIncome(activity: AhzyMainActivity<*, *>) {
            StoreAdvertisingAdIncome.income = 0f
            StoreAdvertisingAdIncome.currentTag = activity.javaClass.name + "@" + System.currentTimeMillis()
        }
    }
}
