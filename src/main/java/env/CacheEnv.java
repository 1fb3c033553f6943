package env;

import android.content.Context;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

/**
 * Process-wide request environment: the application context and the app's identity.
 */
public final class CacheEnv {
    public static final Object lock = new Object();
    private static final CacheEnv INSTANCE = new CacheEnv();

    public Context context;
    public AppInfo appInfo;

    public static CacheEnv getInstance() {
        if (INSTANCE.context == null) {
            INSTANCE.context = HVEEditorLibraryApplication.getContext();
        }
        return INSTANCE;
    }

    /** The folder under the files folder that holds the projects' folders: the files folder itself. */
    public static String getSubDir() {
        return "";
    }

    /**
     * Builds the app identity once; callers hold lock.
     */
    public static void init() {
        CacheEnv env = getInstance();
        if (env.appInfo == null && env.context != null) {
            env.appInfo = AppInfo.create(env.context);
        }
    }
}
