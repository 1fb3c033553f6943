// Stand-in for the ByteDance downloader's install source "o2" (the ad SDK is not served): see InstallSource.
package source;

import android.content.Context;

import com.ss.android.socialbase.downloader.cd.b;

public class SourceO2 extends InstallSource {
    public SourceO2(Context context, b settings, String path) {
        super(context, settings, path);
    }
}
