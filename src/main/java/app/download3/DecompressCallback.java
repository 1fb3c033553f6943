package app.download3;

import java.io.File;

/**
 * Told how a downloaded material file ends up: checked and ready, unpacked into a folder, or failed.
 */
public interface DecompressCallback {
    void onProgress(int progress);

    void onDecompressSuccess(String path);

    void onDecompressFailed(Exception e);

    void onFileReady(File file);
}
