package upload.listener;

/** Hears how far an upload's body has been written. */
public interface TaskCallback {
    void onProgress(long uploaded, long total);
}
