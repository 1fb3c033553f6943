package androidx.camera.core;

import java.io.File;

/** Path checks of the module loader: isDirectory tells whether a folder exists at the path. */
public final class PathChecks {
    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }
}
