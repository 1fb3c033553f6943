package com.fenvivik.clouddisktye.module.recycle

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import messaging.ToastUtils

class EnterSelectModeAction(private val activity: RecycleListActivity): Function1<HomeFileListBean, Unit> {
    override fun invoke(item: HomeFileListBean) {
        val viewModel = activity.viewModel
        val files = viewModel.files
        // An empty list marks nothing and posts no selectModeEntered; the adapter is refreshed in both
        // branches.
        if (files.isEmpty()) {
            ToastUtils.show(viewModel.app.applicationContext, "暂无数据")
        } else {
            for (index in files) {
                index.isShow = true
            }
            viewModel.selectModeEntered.postValue(true)
        }
        activity.fileAdapter!!.notifyDataSetChanged()
    }
}
