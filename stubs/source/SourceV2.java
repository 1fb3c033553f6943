// Stand-in for the ByteDance downloader's install source "v2" (the ad SDK is not served): see InstallSource.
package source;

import android.content.Context;

import com.ss.android.socialbase.downloader.cd.b;

public class SourceV2 extends InstallSource {
    public SourceV2(Context context, b settings, String path) {
        super(context, settings, path);
    }
}
