/*
 * Callbacks for a camera error with a message, and for recording start and stop.
 */
package app.camera;

public interface CameraCallback {

    void onError(String msg);

    void onRecordStart();

    void onRecordStop();
}
