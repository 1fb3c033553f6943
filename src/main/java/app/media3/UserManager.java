package app.media3;

import android.content.Context;

/**
 * Whether the device user is unlocked, so that stored events may be read and written.
 */
public final class UserManager {
    public static final UserManager instance = new UserManager();

    public boolean isUserUnlocked() {
        Context context = AnalyticsContextHolder.getInstance().context;
        if (context == null) {
            return false;
        }
        android.os.UserManager userManager = (android.os.UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager == null || userManager.isUserUnlocked();
    }
}
