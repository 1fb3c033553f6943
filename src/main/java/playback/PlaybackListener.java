package playback;

/**
 * What a recorded clip's player tells when its playback ends.
 */
public interface PlaybackListener {
}
