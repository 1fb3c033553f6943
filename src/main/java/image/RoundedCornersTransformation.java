/*
 * Glide bitmap transformation that fits the image inside the requested size and draws it as a
 * rectangle with rounded corners. The image is painted through a BitmapShader onto a bitmap taken
 * from the pool, and the radius feeds into the cache key.
 */
package image;


import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Rounded picture corner processing
 *
 */
public final class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Corner radius in pixels, used for both the x and the y radius of the rounded rectangle.
     */
    public float radius = 2.0F;

    /**
     * Rounded corner image processing
     *
     * @param radius Angle of image corner. The default value is 2.
     */
    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Adding the radius to the key stops a result with one radius from being reused for
        // another.
        messageDigest.update(("image.RoundedCornersTransformation" + radius).getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // fitCenter keeps the aspect ratio, so the result can be smaller than outWidth by
        // outHeight in one dimension.
        Bitmap bitmap = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
        // Reusing a pooled bitmap avoids a new allocation; ARGB_8888 keeps the alpha channel
        // needed for transparent corners.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels, but the rectangle matches the bitmap size, so only the image
        // itself is drawn.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
