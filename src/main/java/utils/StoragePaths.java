package utils;

import android.content.Context;

import java.io.File;

/**
 * Folders the editor keeps its working files in.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    /** the app's cache folder on external storage, or its internal cache when there is none */
    public static String getCacheRoot(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
