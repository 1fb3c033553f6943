// Stand-in for the ByteDance downloader's install source "o1" (the ad SDK is not served): see InstallSource.
package source;

import android.content.Context;

import com.ss.android.socialbase.downloader.cd.b;

public class SourceO1 extends InstallSource {
    public SourceO1(Context context, b settings, String path) {
        super(context, settings, path);
    }
}
