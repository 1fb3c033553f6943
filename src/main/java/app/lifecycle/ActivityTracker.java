/*
 * Listens to activity lifecycle callbacks through one shared instance. On create, start and resume
 * it passes the activity to logIdentity and builds a weak reference to it; pause, stop, save-state
 * and destroy do nothing.
 */
package app.lifecycle;

import app.log.LogUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Single shared instance to register as the application's lifecycle callback.
     */
    public static final ActivityTracker instance = new ActivityTracker();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logIdentity(activity);
        int level = LogUtils.level;
        new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logIdentity(activity);
        int level = LogUtils.level;
        new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logIdentity(activity);
        int level = LogUtils.level;
        new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    /**
     * Formats an object's hash code as hex text, or "null" for a null object.
     */
    public static void logIdentity(Object o) {
        String text = o == null ? "null" : Integer.toHexString(o.hashCode());
    }
}
