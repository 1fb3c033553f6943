/*
 * Fits sizes to a source aspect ratio and builds resized Android bitmaps by passing a Matrix to
 * Bitmap.createBitmap. calculateFitSize converts any Number to float and delegates to
 * correctAspectSize.
 */
package app.log;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapUtils {
    /**
     * Keeps the side that limits the fit and shrinks the other, so the result stays inside w×h;
     * any zero input logs a warning and returns {0, 0}. Example: box 1080×1920 with source
     * 1920×1080 gives ratios 0.5625 and 1.78, so h becomes 1080 / 1.78 ≈ 607.5.
     */
    public static float[] correctAspectSize(float w, float h, float sourceWidth, float sourceHeight) {
        float[] result;
        if (w == 0 || h == 0 || sourceWidth == 0 || sourceHeight == 0) {
            LogUtils.logWarn("data is zero when call correctionWH");
            result = new float[2];
        } else {
            float srcViewRatio = w / h;
            float bitmapRatio = sourceWidth / sourceHeight;

            if (srcViewRatio > bitmapRatio) { // view>bitmap
                w = h * bitmapRatio;
            } else {
                h = w / bitmapRatio;
            }

            result = new float[2];
            result[0] = w;
            result[1] = h;
        }
        return result;
    }

    /** correctAspectSize for whole or fractional sizes (the crop confirm's). */
    public static float[] calculateFitSize(Number w, Number h, Number sourceWidth, Number sourceHeight) {
        return correctAspectSize(w.floatValue(), h.floatValue(), sourceWidth.floatValue(), sourceHeight.floatValue());
    }

    public static Bitmap scaleAndCropSquare(Bitmap bmp, int viewWidth, int viewHeight) {
        if (bmp == null) {
            return null;
        }
        Matrix matrix = new Matrix();

        final double paramW = bmp.getWidth() * 1.0f;
        final double paramH = bmp.getHeight() * 1.0f;
        double paramScaleSource;
        // Landscape or square bitmaps scale by view height over bitmap height, portrait ones by
        // view width over bitmap width; capping the ratio at 1 means a small bitmap is never
        // enlarged.
        if (paramH <= paramW) {
            paramScaleSource = viewHeight * 1.0f / paramH;
        } else {
            paramScaleSource = viewWidth * 1.0f / paramW;
        }

        float ratio = paramScaleSource > 1.0f ? 1.0f : (float) paramScaleSource;
        matrix.postScale(ratio, ratio);

        matrix.postRotate(0);

        int cropX;
        int cropY;
        int cropW;
        int cropH;
        // A centred square of the shorter side is cut out and then scaled: 4000×3000 into a
        // 1080×1920 view crops from x = 500 and scales by 1920 / 3000 = 0.64, giving a 1920-pixel
        // square.
        if (bmp.getHeight() > bmp.getWidth()) {
            cropY = (bmp.getHeight() - bmp.getWidth()) / 2;
            cropX = 0;
            cropW = bmp.getWidth();
            cropH = bmp.getWidth();
        } else {
            cropY = 0;
            cropX = (bmp.getWidth() - bmp.getHeight()) / 2;
            cropW = bmp.getHeight();
            cropH = bmp.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(bmp, cropX, cropY, cropW, cropH, matrix, true);
        return bitmap;
    }

    /**
     * Scales each axis on its own, so aspect ratio is not kept: 200×100 to 100×100 uses 0.5 and
     * 1.0. bitmap must be non-null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int clipCoverImageWidth, int clipCoverImageHeight) {
        float scaleX = (1.0f * clipCoverImageWidth) / bitmap.getWidth();
        float scaleY = (1.0f * clipCoverImageHeight) / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return scaleBitmap;
    }
}
