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

    private val permissions = ArrayList<String>()

    fun permission(vararg names: String): PermissionRequest {
        permissions.addAll(names)
        return this
    }

    fun setPermissionList(names: List<String>): PermissionRequest {
        permissions.clear()
        permissions.addAll(names)
        return this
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
