// Stand-in for the QQ sign-in helper of the com.welsalia.qqlogin library (the QQ SDK is not served
// here): the signed-in QQ user's state and the caller's callback, which the SDK's listener fills.
package app.login.qq

import app.callback.ErrorInfo
import kotlinx.coroutines.flow.MutableStateFlow

class QqLoginHelper(val appId: String) {

    class UserInfo {
        var nickname: String? = null
        var figureurl_qq: String? = null
        var appId: String? = null
    }

    val userInfo = MutableStateFlow(UserInfo())

    /** Told the outcome: success, the user, a code and the failure. */
    var callback: ((Boolean, UserInfo?, Int, Throwable?) -> Unit)? = null

    /** The QQ SDK's sign-in listener. */
    abstract class Listener {
        abstract fun onComplete(o: Any?)

        abstract fun onError(p0: ErrorInfo?)

        abstract fun onCancel()
    }
}
