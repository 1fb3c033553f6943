/*
 * Keeps one process-wide instance. Its context is read from ContextHolder once, when this class
 * initialises.
 */
package jc;

import android.content.Context;

import com.huawei.hms.framework.common.ContextHolder;

/**
 * The application context of the editor UI.
 */
public final class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    public final Context context = ContextHolder.getAppContext();

    public static AppHolder getInstance() {
        return INSTANCE;
    }
}
