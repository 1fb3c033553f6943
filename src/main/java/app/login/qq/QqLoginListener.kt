/*
 * Turns login result callbacks into a single owner.callback call that carries a success flag, the
 * user info, a code and an error. On completion, nickname and figureurl_qq from the JSON and
 * owner.appId are written into owner.userInfo.value, which is then reported with code 10000. An
 * error forwards the errorCode and errorMsg it receives, and a cancel reports 10003. When callback
 * is null, every path only logs.
 */
package app.login.qq

import app.callback.ErrorInfo
import logging.AppLogger
import org.json.JSONObject

class QqLoginListener(val owner: QqLoginHelper) : QqLoginHelper.Listener() {
    override fun onComplete(o: Any?) {
        AppLogger.log("onComplete, p0: $o")
        // A non-JSONObject result, a missing key that makes getString throw, or an exception
        // thrown by the success callback itself all land in the catch. In the last case, the
        // callback is called a second time, this time as a failure.
        try {
            (o as JSONObject).apply {
                owner.userInfo.value.nickname = getString("nickname")
                owner.userInfo.value.figureurl_qq = getString("figureurl_qq")
                owner.userInfo.value.appId = owner.appId
                owner.callback?.invoke(true, owner.userInfo.value, 10000, null)
            }
        } catch (e: Exception) {
            owner.callback?.invoke(false, null, 10000, e)
        }
    }

    override fun onError(p0: ErrorInfo?) {
        AppLogger.log("onError, p0: $p0")
        // p0 must not be null, or the !! operator throws before the callback runs.
        owner.callback?.invoke(false, null, p0!!.errorCode, Throwable(p0.errorMsg))
    }

    override fun onCancel() {
        AppLogger.log("onCancel")
        owner.callback?.invoke(false, null, 10003, Throwable("user cancel"))
    }
}
