/*
 * Holds mutable canvas settings on top of AnimatedState: a 1080 by 1920 default size, base size
 * 18, unit scale, four crop edges, a canvas type, an overlay bitmap and fixed shadow values with
 * their own CropBlurProgram.
 */
package app.media3;

import android.graphics.Bitmap;

import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;

public final class CanvasSettings
extends AnimatedState {
    public int colorIndex;
    public int layerIndex;
    public Bitmap overlayBitmap;
    public float baseSize = 18.0f;
    public float width = 1080.0f;
    public float height = 1920.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float cropLeft;
    public float cropTop;
    public float cropRight;
    public float cropBottom;
    public HVECanvas.Type canvasType;
    public final float shadowAlpha = 0.0f;
    public final float shadowDx = 0.063f;
    public final float shadowDy = 0.063f;
    public final float shadowRadius = 0.063f;
    public final CropBlurProgram shadowSettings = new CropBlurProgram();

}
