package com.welsalia.common.util

import com.welsalia.common.data.bean.AhzyGlobalLiveData

/** Checks on the signed-in user. */
object AccountUtil {

    @JvmStatic
    fun isLoggedIn(): Boolean = AhzyGlobalLiveData.oAhzyUserLiveData.value != null

    /** True while the signed-in user's paid membership lasts. */
    @JvmStatic
    fun isVip(): Boolean {
        val user = AhzyGlobalLiveData.oAhzyUserLiveData.value ?: return false
        return user.vipExpireTime > System.currentTimeMillis()
    }

    /** Ads are shown to everyone but members. */
    @JvmStatic
    fun canShowAd(): Boolean = !isVip()
}
