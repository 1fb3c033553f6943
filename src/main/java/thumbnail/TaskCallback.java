package thumbnail;

/**
 * Task lifecycle; onError carries a message string.
 */
public interface TaskCallback {
    void onStart();
    void onSuccess();
    void onError(String error);

}
