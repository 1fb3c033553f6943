package env;

import android.content.Context;

import com.huawei.hms.framework.common.ContextHolder;

/**
 * The download library's environment: the application context.
 */
public final class AppEnv {
    public static Context getContext() {
        return ContextHolder.getAppContext();
    }
}
