/*
 * Reports whether the current Android user is unlocked, querying UserManager through the context
 * captured when the singleton is created and caching a true result so later calls skip the system
 * call.
 */
package analytics.report;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

import com.google.gson.internal.AnalyticsGlobals;

public final class UserUnlockChecker {
    public static final UserUnlockChecker INSTANCE = new UserUnlockChecker();

    public final Context context;

    public boolean unlocked = false;

    public UserUnlockChecker() {
        this.context = AnalyticsGlobals.getContext();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final boolean isUnlocked() {
        if (!unlocked) {
            // A null context returns false without caching anything.
            if (context == null) return false;
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            unlocked = userManager != null && userManager.isUserUnlocked();
        }
        return unlocked;
    }
}
