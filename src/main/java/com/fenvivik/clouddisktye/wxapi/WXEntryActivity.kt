/*
 * Entry activity whose onCreate, after the base call, passes itself first to b.a.b and then to
 * d.a_6.a.
 */
package com.fenvivik.clouddisktye.wxapi

import android.app.Activity
import android.os.Bundle
import com.welsalia.huifuwepay.b
import com.welsalia.wechatloginpay.d

/**
 * WXEntry页
 */
class WXEntryActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        b.a.b(this)

        d.a_6.a(this)
    }
}
