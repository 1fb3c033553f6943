package app.overlay;

import android.graphics.Bitmap;

/**
 * Result callback delivering a bitmap, info messages, errors and success.
 */
public interface ImageCallback {
    void onBitmap(Bitmap bitmap);

    void onError(Exception exception);

    /**
     * Carries a numeric value together with a text message.
     */
    void onInfo(long value, String message);

    void onSuccess();
}
