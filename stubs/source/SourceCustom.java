// Stand-in for the ByteDance downloader's custom install source (the ad SDK is not served): see InstallSource; its
// backup URLs are kept.
package source;

import android.content.Context;

import com.ss.android.socialbase.downloader.cd.b;

import org.json.JSONObject;

public class SourceCustom extends InstallSource {
    public final JSONObject backupUrls;

    public SourceCustom(Context context, b settings, String path, JSONObject backupUrls) {
        super(context, settings, path);
        this.backupUrls = backupUrls;
    }
}
