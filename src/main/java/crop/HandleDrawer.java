/*
 * Draws a drawable as a square of the given size centred on a point.
 */
package crop;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public abstract class HandleDrawer {
    public static void drawCentered(Canvas canvas, Drawable drawable, int size, float centerX, float centerY) {
        int x = (int) centerX;
        // Centre 50.7 and size 21 give x 50 and half 10, so the bounds run from 40 to 61.
        int half = size / 2;
        int left = x - half;
        int top = ((int) centerY) - half;
        drawable.setBounds(left, top, left + size, top + size);
        drawable.draw(canvas);
    }
}
