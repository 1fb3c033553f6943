/*
 * Receives an error code and message, progress counts, and a possibly null result Uri.
 */
package app.preview;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface ExportListener {
    void onError(int code, String message);

    void onProgress(long current, long total);

    void onResult(@Nullable Uri uri);
}
