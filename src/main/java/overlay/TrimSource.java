package overlay;

/**
 * A source told when its trim-in point moved.
 */
public interface TrimSource {
    void onTrimInChanged(long trimIn);
}
