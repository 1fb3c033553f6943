// Stand-in for the WeChat sign-in library's callback handler (com.welsalia.wechatloginpay, not
// served here): with no WeChat app there is no sign-in reply to read, so the callback page closes.
package com.welsalia.wechatloginpay

import android.app.Activity

class d {
    companion object a_6 {
        /** Reads the WeChat reply the page was opened with, then closes the page. */
        @JvmStatic
        fun a(activity: Activity) {
            activity.finish()
        }
    }
}
