/*
 * Keeps one AppManager per package name, creating an AppManagerImpl on the first request and
 * returning the cached one after that. getInstance uses the application context when there is one
 * and keys by that context's package name. getInstanceForPackage does its lookup under the shared
 * lock because the HashMap is not synchronized.
 */
package app.instance;

import android.content.Context;

import core.AppInstance;
import impl.AppManagerImpl;

import java.util.HashMap;

@Deprecated
public abstract class AppManager implements AppInstance {
    public static final Object lock = new Object();

    public static final HashMap<String, AppManager> instances = new HashMap<>();

    public static AppManager getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        Context finalContext = context;
        return getInstanceForPackage(context, finalContext.getPackageName());
    }

    public static AppManager getInstanceForPackage(Context context, String str) {
        AppManager appManager;
        synchronized (lock) {
            HashMap<String, AppManager> hashMap = instances;
            appManager = hashMap.get(str);
            // Only the first caller for a key supplies the context, so later callers passing a
            // different context still get that first instance.
            if (appManager == null) {
                appManager = new AppManagerImpl(context, str);
                hashMap.put(str, appManager);
            }
        }
        return appManager;
    }

    @Override
    public abstract Context getContext();

    @Override
    public abstract String getIdentifier();
}
