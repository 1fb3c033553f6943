/*
 * Wraps a thumbnail bitmap whose toString reports its size in bytes, or null when absent.
 */
package animation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Thumbnail information class
 */
public final class ThumbInfo {
    public Bitmap bitmap;

    public ThumbInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public String toString() {
        // The isloading part is always printed as false.
        return "ThumbInfo [bmp=" + (bitmap != null ? bitmap.getByteCount() : "null")
                + ", isloading=" + false + "]";
    }
}
