/*
 * Callback with a start notice and a result carrying a Bitmap and a string.
 */
package app.overlay;

import android.graphics.Bitmap;

public interface SaveCallback {
    void onSaved(Bitmap bitmap, String text);

    void onStart();
}
