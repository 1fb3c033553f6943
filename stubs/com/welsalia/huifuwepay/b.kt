// Stand-in for the WeChat pay library's callback handler (com.welsalia.huifuwepay, not served
// here): with no WeChat app there is no pay reply (nothing is paid), so the callback page closes.
package com.welsalia.huifuwepay

import android.app.Activity

class b {
    companion object a {
        /** Reads the WeChat pay reply the page was opened with, then closes the page. */
        @JvmStatic
        fun b(activity: Activity) {
            activity.finish()
        }
    }
}
