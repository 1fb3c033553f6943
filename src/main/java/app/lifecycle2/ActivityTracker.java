/*
 * Tracks the current activity through one shared instance that receives Application lifecycle
 * callbacks. Created, started and resumed events pass the activity to logIdentity and replace
 * activityRef with a weak reference to it. Paused, stopped, save-state and destroyed events change
 * nothing. Holding the activity weakly lets it be collected after it finishes, so readers must
 * handle a cleared reference.
 */
package app.lifecycle2;

import app.log.LogUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Null until the first created, started or resumed event; after that it refers to the activity
     * from the latest such event, even after that activity is destroyed.
     */
    public WeakReference<Activity> activityRef;

    // Formats the object's hash code; the result is not used.
    public static void logIdentity(Object crash) {
        if (crash == null) {
            return;
        }
        Integer.toHexString(crash.hashCode());
    }
    @Override
    public final void onActivityCreated(Activity crash, Bundle bundle) {
        logIdentity(crash);
        int level = LogUtils.logLevel;
        activityRef = new WeakReference<>(crash);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        logIdentity(activity);
        int level = LogUtils.logLevel;
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        logIdentity(activity);
        int level = LogUtils.logLevel;
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
