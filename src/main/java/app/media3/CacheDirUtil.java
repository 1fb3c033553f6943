/*
 * Builds a per-package cache name and deletes a directory tree depth first. Deletion is attempted
 * only on an existing, non-empty directory; any other input returns false without touching the
 * disk.
 */
package app.media3;

import android.content.Context;

import util.StringUtils2;
import text.MessageFormatter;

import java.io.File;

public final class CacheDirUtil {
    public static final Object LOCK = new Object();

    public static String cacheName(Context context) {
        return MessageFormatter.concat("hianalytics_cached_v2_", context.getPackageName());
    }

    public static boolean deleteRecursively(File file) {
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File[] listFiles = file.listFiles();
        // An empty or unlistable directory is not itself deleted, so the caller gets false even
        // though nothing is inside.
        if (listFiles == null || listFiles.length == 0) {
            return false;
        }
        for (File file2 : listFiles) {
            if (file2.isFile()) {
                if (!file2.delete()) {
                    StringBuilder message = StringUtils2.builder("delete file failed : ");
                    message.append(file2.getName());
                }
            } else if (file2.isDirectory()) {
                deleteRecursively(file2);
                file2.delete();
            }
        }
        return file.delete();
    }
}
