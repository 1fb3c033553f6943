// Stand-in for the ByteDance downloader's install source "v1" (the ad SDK is not served): see InstallSource.
package source;

import android.content.Context;

import com.ss.android.socialbase.downloader.cd.b;

public class SourceV1 extends InstallSource {
    public SourceV1(Context context, b settings, String path) {
        super(context, settings, path);
    }
}
