package utils;

import java.io.File;

/**
 * File helpers of the editor.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /** deletes the file when it exists; true when it is gone */
    public static boolean deleteFile(File file) {
        return file == null || !file.exists() || file.delete();
    }
}
