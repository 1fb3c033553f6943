package permission

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/**
 * An invisible fragment on the asking page: the system's answer to its permission request goes to
 * the callback of its [request].
 */
class PermissionFragment : Fragment() {
    @JvmField
    var request: PermissionRequest? = null

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callback = request?.callback ?: return
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        permissions.forEachIndexed { index, name ->
            if (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) granted.add(name) else denied.add(name)
        }
        if (granted.isNotEmpty()) {
            callback.onPermissionGranted(granted, denied.isEmpty())
        }
        if (denied.isNotEmpty()) {
            callback.onPermissionDenied(denied, granted.isEmpty())
        }
    }

    companion object {
        const val TAG = "permission_fragment"
    }
}
