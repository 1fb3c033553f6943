/*
 * View model for the mine screen. It holds the api, the latest account space response, the device
 * id read once at construction, and the refresh trigger MineFragment observes.
 */
package com.fenvivik.clouddisktye.module.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.util.DeviceUtils
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.fenvivik.clouddisktye.data.bean.AccountSpaceResponse
import com.fenvivik.clouddisktye.data.net.MyApi

class MineViewModel(
    app: Application,
    val api: MyApi
) : AhzyMineViewModel(app) {
    // 用于保存云盘空间信息
    val accountSpaceLiveData = MutableLiveData<AccountSpaceResponse?>()
    val deviceId: String = DeviceUtils.getDeviceId(app)
    val refreshTrigger = MutableLiveData<Boolean>()
}
