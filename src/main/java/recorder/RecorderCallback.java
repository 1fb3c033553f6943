package recorder;

/**
 * Told by a FileRecorder while it records and when a recorded segment is done.
 */
public interface RecorderCallback {
    /**
     * One chunk was recorded.
     *
     * @param volume   level of the chunk, 0 to 35000
     * @param duration length of the chunk in ms
     */
    void onRecordDone(int volume, long duration);

    /**
     * A segment is done.
     *
     * @param state   0 when it was recorded, 100 when recording failed
     * @param pcmPath the segment's PCM file
     */
    void mergeToWav(int state, String pcmPath);
}
