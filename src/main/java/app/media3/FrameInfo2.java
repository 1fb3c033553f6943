/*
 * Mutable holder for one frame: its bitmap, timestamp, flags, source size, rotation, drawn size
 * and neighbour indices.
 */
package app.media3;

import android.graphics.Bitmap;

public final class FrameInfo2 {

    public Bitmap bitmap;


    public long timestamp;


    public int flags;


    public int width;


    public int height;


    public int rotation;

    /**
     * Size the frame is drawn at.
     */
    public int targetWidth;
    public int targetHeight;

    /**
     * Both indices start at -1 until set.
     */
    public int previousIndex = -1;
    public int nextIndex = -1;
}
