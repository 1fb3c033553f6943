package app.download3;

import java.io.File;

/**
 * Follows a material download: progress, failure, the downloaded file and the unpacked path.
 */
public interface DecompressCallback {
    void onProgress(int progress);

    void onFailure(Exception exception);

    void onDownloadSuccess(File file);

    void onDecompressionSuccess(String path);
}
