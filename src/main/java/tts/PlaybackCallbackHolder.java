package tts;

/** What the audio player reports about the playback of each task. */
public interface PlaybackCallbackHolder {
    void onError(String taskId, int code, String message);

    void onStop(String taskId, boolean interrupted);

    void onStart(String taskId);

    void onRangeStart(int rangeStart, int rangeEnd, String taskId);
}
