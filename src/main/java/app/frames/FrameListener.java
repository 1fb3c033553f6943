package app.frames;

/**
 * Told of each frame as it is decoded; a failed frame comes with success false and no frame.
 */
public interface FrameListener {
    void onFrameDecoded(boolean success, DecodedFrame frame);
}
