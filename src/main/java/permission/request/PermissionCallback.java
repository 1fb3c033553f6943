package permission.request;

/**
 * Outcome of a request; onGranted is also called directly when nothing needed asking.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
