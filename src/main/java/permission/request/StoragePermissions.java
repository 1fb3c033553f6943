/*
 * Fixed permission-name arrays to pass to PermissionRequester; the empty array makes
 * hasPermissions return true since there is nothing to check.
 */
package permission.request;

import android.Manifest;

public final class StoragePermissions {
    public static final String[] STORAGE_READ_WRITE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] STORAGE_WRITE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};

    public static String[] emptyPermissions = {};
}
