package app.frames;

import android.graphics.Bitmap;

/**
 * One decoded frame of an animated image and how long it shows, in ms.
 */
public final class DecodedFrame {
    public Bitmap bitmap;
    public final int delay;

    public DecodedFrame(Bitmap bitmap, int delay) {
        this.bitmap = bitmap;
        this.delay = delay;
    }
}
