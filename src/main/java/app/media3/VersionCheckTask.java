package app.media3;

import android.content.Context;

import android.text.TextUtils;

/**
 * After an app update, drops the events still pending from the previous version.
 */
public final class VersionCheckTask implements Runnable {
    private final Context context;

    public VersionCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        GlobalInfo globalInfo = ConfigManager.getInstance().globalInfo;
        if (context != null && !TextUtils.isEmpty(globalInfo.previousAppVersion)
                && !globalInfo.previousAppVersion.equals(globalInfo.appVersion)) {
            ReportDispatcher.getInstance().clear();
        }
    }
}
