package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import messaging.ToastUtils

/**
 * After a removal from the results (files or folders): code 200 searches again; any other reply
 * shows its msg.
 */
class SearchRemoveResultHandler(private val viewModel: SearchResultViewModel) : (HttpOuterResult<*>?) -> Unit {
    override fun invoke(result: HttpOuterResult<*>?) {
        if (result?.code == 200) {
            viewModel.deleteSuccessState.postValue(true)
        } else {
            ToastUtils.show(viewModel.context, result?.msg ?: "删除失败")
        }
    }
}
