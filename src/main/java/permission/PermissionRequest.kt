package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Asks for runtime permissions (through PermissionX) for an activity or fragment and tells a
 * [PermissionCallback] which were granted and which denied.
 */
class PermissionRequest private constructor(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?
) {
    constructor(activity: FragmentActivity?) : this(activity, null)

    constructor(fragment: Fragment) : this(null, fragment)

    /** The permissions asked for. */
    var permissions: List<String> = ArrayList()

    /** Hears the answer to a request made through [getPermissionFragment]; [proceed] tells it at once. */
    var callback: PermissionCallback? = null

    fun permission(vararg names: String): PermissionRequest {
        permissions = permissions + names
        return this
    }

    fun setPermissionList(names: List<String>): PermissionRequest {
        permissions = ArrayList(names)
        return this
    }

    /** Nothing left to ask: every permission asked for counts as granted. */
    fun proceed() {
        callback?.onPermissionGranted(ArrayList(permissions), true)
    }

    /** The page's invisible [PermissionFragment] (added once), through which the system is asked. */
    fun getPermissionFragment(): PermissionFragment {
        val manager = fragment?.childFragmentManager ?: activity!!.supportFragmentManager
        (manager.findFragmentByTag(PermissionFragment.TAG) as PermissionFragment?)?.let { return it }
        return PermissionFragment().also { manager.beginTransaction().add(it, PermissionFragment.TAG).commitNow() }
    }

    fun request(callback: PermissionCallback) {
        val builder = when {
            fragment != null -> PermissionX.init(fragment)
            activity != null -> PermissionX.init(activity)
            else -> return
        }
        builder.permissions(permissions).request { allGranted, grantedList, deniedList ->
            if (grantedList.isNotEmpty()) {
                callback.onPermissionGranted(ArrayList(grantedList), allGranted)
            }
            if (deniedList.isNotEmpty()) {
                callback.onPermissionDenied(ArrayList(deniedList), grantedList.isEmpty())
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): PermissionRequest = PermissionRequest(fragment)

        /** True when every one of [permissions] is granted. */
        @JvmStatic
        fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
