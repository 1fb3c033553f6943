package callback;

/**
 * Progress and result of a background job: done, failed or undone.
 */
public interface SuccessCallback {
    void onSuccess();

    void onFail();

    void onCancel();

    void onProgress(long done, long total);
}
