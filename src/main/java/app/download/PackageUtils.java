/*
 * Looks up whether a package is installed and which intent launches it, and tells whether the
 * caller runs on the main thread.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

/**
 * Installed-package lookups for the store jumps.
 */
public final class PackageUtils {

    public static boolean isInstalled(Context context, String pkg) {
        try {
            // Flags 0 asks for no extra details, since only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Intent getLaunchIntent(Context context, String pkg) {
        // Null when the package is not installed or has no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(pkg);
    }

    public static boolean isMainThread() {
        // A thread without a looper gets null here and so reads as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
