/*
 * Ignores its float argument, clears the current ad-income tag, then refreshes ad income for the
 * held activity; action 0 of MainDialogClickListener hands it to navigate.
 */
package com.welsalia.common.module.main

import androidx.viewbinding.ViewBinding
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.module.base.AhzyViewModel

class AdIncomeResetAction(
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        StoreAdvertisingAdIncome.clearCurrentTag()
        AhzyMainActivity.refreshAdIncome(activity)
    }
}
