package messaging

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Short toasts: [show] at once (on the main thread, whichever thread calls it), or [makeText] then
 * [show] later ([toast] keeps the last one made).
 */
object ToastUtils {

    /** The toast [makeText] made last. */
    @JvmField
    var toast: Toast? = null

    @JvmStatic
    fun show(context: Context?, message: CharSequence?) {
        if (context != null && message != null) {
            val toast = Runnable { Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show() }
            if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else Handler(Looper.getMainLooper()).post(toast)
        }
    }

    /** Shows it with the fragment's context; nothing when the fragment is detached. */
    @JvmStatic
    fun show(fragment: Fragment?, message: CharSequence?) {
        show(fragment?.context, message)
    }

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) = show(context, message)

    @JvmStatic
    fun showToast(fragment: Fragment?, message: CharSequence?) = show(fragment, message)

    /** Makes the toast that [show] shows, replacing the last one. */
    @JvmStatic
    fun makeText(context: Context, message: CharSequence?): Toast {
        toast?.cancel()
        return Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).also { toast = it }
    }

    /** [makeText] under the name the merged click handler calls it by. */
    @JvmStatic
    fun make(context: Context, message: CharSequence?): Toast = makeText(context, message)

    /** Shows the toast [makeText] made. */
    @JvmStatic
    fun show() {
        toast?.show()
    }

    @JvmStatic
    fun cancel() {
        toast?.cancel()
    }
}
