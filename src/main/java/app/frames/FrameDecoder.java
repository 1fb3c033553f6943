package app.frames;

import java.util.ArrayList;

/**
 * Decodes the frames of an animated image: prepare reads the header, decode the frames.
 */
public interface FrameDecoder {
    void prepare();

    ArrayList decode();

    int getWidth();

    int getHeight();

    void stop();

    void release();
}
