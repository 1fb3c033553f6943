package cache;

import java.io.File;

/**
 * The editor's cache folder, relative to the app's files or cache directory.
 */
public final class CacheEnv {
    public static final Object LOCK = new Object();

    private static final CacheEnv INSTANCE = new CacheEnv();

    private static String rootDir;

    public static CacheEnv getInstance() {
        return INSTANCE;
    }

    public static void init() {
        synchronized (LOCK) {
            if (rootDir == null) {
                rootDir = "hve" + File.separator;
            }
        }
    }

    /**
     * Ends with a separator, so a name can be appended directly.
     */
    public static String getRootDir() {
        init();
        return rootDir;
    }
}
