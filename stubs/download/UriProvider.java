// Stand-in for the ByteDance downloader's file URI helper (the ad SDK is not served): the URI a saved download is
// shared under, the app's file provider's, or the file's own where the provider does not serve it.
package download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public final class UriProvider {
    public static Uri create(int id, Object downloadUriProvider, Context context, String authority, File file) {
        if (!TextUtils.isEmpty(authority)) {
            try {
                return FileProvider.getUriForFile(context, authority, file);
            } catch (IllegalArgumentException e) {
                // the provider's paths do not hold this file
            }
        }
        return Uri.fromFile(file);
    }
}
