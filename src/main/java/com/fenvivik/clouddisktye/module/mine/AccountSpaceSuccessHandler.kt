package com.fenvivik.clouddisktye.module.mine

import com.fenvivik.clouddisktye.data.bean.AccountSpaceResponse
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

/**
 * Keeps the account's space on code 200 and asks MineFragment to redraw it; any other reply is
 * ignored.
 */
class AccountSpaceSuccessHandler(private val viewModel: MineViewModel) : (HttpOuterResult<AccountSpaceResponse>) -> Unit {
    override fun invoke(result: HttpOuterResult<AccountSpaceResponse>) {
        if (result.code == 200) {
            viewModel.accountSpaceLiveData.value = result.data
            viewModel.refreshTrigger.value = true
        }
    }
}
