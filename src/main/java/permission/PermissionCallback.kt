package permission

/** Hears the result of a [PermissionRequest]. */
interface PermissionCallback {

    /** [isAllGranted] is true when every requested permission was granted. */
    fun onPermissionGranted(permissions: ArrayList<String>, isAllGranted: Boolean)

    /** [isAllDenied] is true when none was granted. */
    fun onPermissionDenied(permissions: ArrayList<String>, isAllDenied: Boolean)
}
