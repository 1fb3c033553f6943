/*
 * Glide bitmap transformation that scales the image to the requested size and blurs it with the
 * RenderScript intrinsic Gaussian blur. The radius is part of the disk cache key, so images
 * blurred with different radii are cached separately.
 */
package image;


import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import imageutil.BlurHelper;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Image blur processing
 *
 */
public final class BlurTransformation extends BitmapTransformation {
    public final Context context;

    /**
     * The default of 25 is always replaced by the constructor argument; the blur intrinsic accepts
     * radii above 0 and up to 25.
     */
    public int radius = 25;

    /**
     * Blurred picture
     *
     * @param context Context
     * @param radius Image blur coefficient used to specify image distortion; The default value is 25.
     */
    public BlurTransformation(Context context, int radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide uses this digest to tell cached results apart, so every setting that changes the
        // output must feed into it.
        messageDigest.update(("image.BlurTransformation.radius=" + radius).getBytes(CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // make sure the shared blur helper instance exists
        synchronized (BlurHelper.class) {
            if (BlurHelper.instance == null) {
                BlurHelper.instance = new BlurHelper();
            }
        }
        return blur(context, toTransform, radius, outWidth, outHeight);
    }

    private Bitmap blur(Context context, Bitmap bitmap, float radius, int width, int height) {
        // Scaling first means the blur works on the final output size rather than the source size.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // A copy of the scaled bitmap, used as the output buffer so the input allocation is not
        // written over.
        Bitmap blurredBitmap = Bitmap.createBitmap(bitmap);

        RenderScript renderScript = RenderScript.create(context);

        // U8_4 matches a four-channel, 8-bit-per-channel bitmap such as ARGB_8888.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation inAlloc = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation outAlloc = Allocation.createFromBitmap(renderScript, blurredBitmap);

        blurScript.setRadius(radius);
        blurScript.setInput(inAlloc);
        blurScript.forEach(outAlloc);

        // The blurred pixels live in the allocation until they are copied back into the returned
        // bitmap.
        outAlloc.copyTo(blurredBitmap);

        // The allocations, the script and the context hold native resources, so they are freed on
        // each call.
        inAlloc.destroy();
        outAlloc.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return blurredBitmap;
    }
}
