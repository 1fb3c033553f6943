// Stand-in for the ByteDance downloader's install sources (the ad SDK is not served): each hands the saved package
// file to the system's package installer, and is available where an installer answers.
package source;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.net2.Interceptor2;

import com.ss.android.socialbase.downloader.cd.b;

import java.io.File;

public abstract class InstallSource extends Interceptor2 {
    public final Context context;
    public final b settings;
    public final String path;

    protected InstallSource(Context context, b settings, String path) {
        this.context = context;
        this.settings = settings;
        this.path = path;
    }

    public Intent installIntent() {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    public boolean isAvailable() {
        return context.getPackageManager().resolveActivity(installIntent(), 0) != null;
    }
}
