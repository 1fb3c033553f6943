// Stand-in for the ByteDance downloader's install source "vbi" (the ad SDK is not served): see InstallSource.
package source;

import android.content.Context;

import com.ss.android.socialbase.downloader.cd.b;

public class SourceVbi extends InstallSource {
    public SourceVbi(Context context, b settings, String path) {
        super(context, settings, path);
    }
}
