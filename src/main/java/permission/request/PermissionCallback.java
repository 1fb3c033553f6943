/*
 * Adds granted and denied outcomes to the picture library's PermissionResultCallback.
 */
package permission.request;

import com.luck.picture.lib.permissions.PermissionResultCallback;

public interface PermissionCallback extends PermissionResultCallback {
    void onGranted();

    void onDenied();
}
