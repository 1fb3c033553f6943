package thumbnail;

/**
 * Decode task events: onError hands over a frame's name ("<pts>.cache", or the bare pts of a
 * frame already cached), onStart tells of a failed decode, onSuccess of the end.
 */
public interface TaskCallback {
    void onStart();
    void onSuccess();
    void onError(String error);

}
