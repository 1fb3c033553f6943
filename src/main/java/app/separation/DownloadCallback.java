package app.separation;

import java.io.File;
import java.io.IOException;

/**
 * Follows one material download: its progress, its file once checked, or its failure.
 */
public interface DownloadCallback {
    void onProgress(int progress);

    void onDownloadComplete(File file) throws IOException;

    void onDownloadFailed(Exception e);
}
