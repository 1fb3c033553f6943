/*
 * Asks the platform media scanner to scan a set of paths. The constructor opens the connection,
 * the connected callback starts the scan, and the first completion closes the connection.
 */
package util.log;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.lang.ref.WeakReference;

public final class MediaScanWrapper implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String[] paths;
    public MediaScannerConnection connection;
    public final WeakReference<Context> contextRef;

    public MediaScanWrapper(Context context, String[] strArr) {
        this.contextRef = new WeakReference(context);
        this.connection = new MediaScannerConnection(this.contextRef.get(), this);
        this.paths = strArr;
        this.connection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        Context context = (Context) this.contextRef.get();
        // If the context has been collected by the time the connection is up, no scan starts.
        if (context != null) {
            // Null MIME types let the scanner infer each file's type from its extension.
            MediaScannerConnection.scanFile(context, this.paths, (String[]) null, this);
        }
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Called once per scanned path; only the first call disconnects
        if (this.connection != null) {
            this.connection.disconnect();
            this.connection = null;
        }
    }
}
