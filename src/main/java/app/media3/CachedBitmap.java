/*
 * Pairs a bitmap with a timestamp that starts at 0.
 */
package app.media3;

import android.graphics.Bitmap;

public final class CachedBitmap {
    public Bitmap bitmap;
    public long timestamp = 0L;
}
