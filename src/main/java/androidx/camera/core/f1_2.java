package androidx.camera.core;

import java.io.File;

/** Path checks of the module loader: b tells whether a folder exists at the path. */
public final class f1_2 {
    public static boolean b(String path) {
        return path != null && new File(path).isDirectory();
    }
}
