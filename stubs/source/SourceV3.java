// Stand-in for the ByteDance downloader's install source "v3" (the ad SDK is not served): see InstallSource.
package source;

import android.content.Context;

import com.ss.android.socialbase.downloader.cd.b;

public class SourceV3 extends InstallSource {
    public SourceV3(Context context, b settings, String path) {
        super(context, settings, path);
    }
}
