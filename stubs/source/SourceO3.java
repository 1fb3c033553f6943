// Stand-in for the ByteDance downloader's install source "o3" (the ad SDK is not served): see InstallSource; it hands
// on the file's content URI.
package source;

import android.content.Context;

import com.ss.android.socialbase.downloader.cd.b;

public class SourceO3 extends InstallSource {
    public SourceO3(Context context, b settings, String saveDir, String contentUri, String fileName) {
        super(context, settings, contentUri);
    }
}
