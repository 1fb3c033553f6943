/*
 * Controls for starting, stopping and cancelling recording, setting zoom, the maximum duration and
 * the elapsed time.
 */
package app.camera;

public interface RecordController {
    void startRecord(long duration);
    void stopRecord();
    void setZoomRatio(float ratio);
    void updateRecordTime(long time);
    void cancelRecord();
    void setMaxDuration(long maxTime);
}
