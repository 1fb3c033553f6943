// Stand-in for the ad download library's app-link opener: opens a download's link or its installed
// app. Result types: 1 link opened, 2 link failed, 3 app opened, 4 app failed.
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.env.AppEnv;
import app.task.TaskResult;
import install.InstallConfig;

public class AppLinkOpener {
    public static TaskResult openUrl(InstallConfig config, String url) {
        if (TextUtils.isEmpty(url)) {
            return new TaskResult(2, 21, null);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppEnv.getContext().startActivity(intent);
            return new TaskResult(1);
        } catch (Exception e) {
            return new TaskResult(2, 24, null);
        }
    }

    public static TaskResult openPackage(Context context, String packageName, InstallConfig config) {
        Intent launch = TextUtils.isEmpty(packageName) ? null : PackageUtils.getLaunchIntent(context, packageName);
        if (launch == null) {
            return new TaskResult(4, 22, null);
        }
        try {
            context.startActivity(launch);
            return new TaskResult(3);
        } catch (Exception e) {
            return new TaskResult(4, 23, null);
        }
    }
}
