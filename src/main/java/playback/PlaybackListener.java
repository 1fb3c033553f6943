package playback;

/**
 * What a recorded clip's player tells when its playback ends.
 */
public interface PlaybackListener {
    /** The clip has played to its end. */
    void resetPlayback();
}
