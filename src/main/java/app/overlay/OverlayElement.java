/*
 * Holds an overlay's geometry: a centre position, a size, a rotation in degrees and base values
 * used to rescale them. Position and size are kept either in pixels or as pending ratios
 * (positionRatio of the canvas size, sizeRatio of baseSize). getPosition and getSize turn a
 * pending ratio into pixels and clear it, while getPositionRatio and getSizeRatio derive ratios
 * without clearing anything. getValue and setValue exchange these values with an OverlayDraft,
 * resizeByRatio refits position and size to sizes read from the editor, and getCorners yields
 * rotated corner points.
 */
package app.overlay;

import app.log.LogUtils;
import app.log.MathUtil;
import app.draft.OverlayDraft;
import app.geometry2.FloatPoint;
import app.geometry2.Fraction;
import app.geometry2.Ratio;
import app.geometry2.SizeF;
import app.preview.ValueHolder;
import util.StringUtils2;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.engine.rendering.a_2;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public final class OverlayElement implements OverlayTarget, ValueHolder<OverlayDraft> {
    /**
     * Position as a fraction of the editor's width and height; resizeByRatio multiplies it by
     * those sizes to place the centre.
     */
    public Ratio basePosRatio;
    /**
     * calculateSize scales the canvas side by the larger of its two components, and getValue
     * replaces it with size over canvas size whenever size is set.
     */
    public Ratio baseRatio;
    /**
     * Reference that sizeRatio is relative to; resizeByRatio replaces it with the new size unless
     * width and height are swapped.
     */
    public SizeF baseSize;
    /**
     * Both zero means the canvas size is unknown: getPosition then returns null and getValue tries
     * to read the size from the editor.
     */
    public int canvasHeight = 0;
    public int canvasWidth = 0;
    public FloatPoint cornerLeftBottom;
    public FloatPoint cornerLeftTop;
    public FloatPoint cornerRightBottom;
    public FloatPoint cornerRightTop;
    /**
     * The editor may be collected; getRenderManager and resizeByRatio then log and return early.
     */
    public final WeakReference<HuaweiVideoEditor> editorRef;
    /**
     * Last fraction passed to resizeByRatio; an equal fraction with an unchanged editor size makes
     * the next call return at once.
     */
    public Fraction ratio;
    public boolean ratioLocked = false;
    /**
     * Degrees, as rotatePoint converts it to radians.
     */
    public float rotation;
    /**
     * Centre in canvas pixels; initRect places the corners half a size on either side of it.
     */
    public FloatPoint position;
    public SizeF size;
    /**
     * Pending fraction of baseSize; getSize turns it into size and clears it once baseSize exists.
     */
    public Ratio sizeRatio;
    /**
     * Pending fraction of the canvas size; getPosition turns it into position and clears it once a
     * canvas size is known.
     */
    public Ratio positionRatio;

    public OverlayElement(WeakReference<HuaweiVideoEditor> editorRef) {
        this.editorRef = editorRef;
    }

    // Area of the triangle spanned by the three points.
    public static double triangleArea(FloatPoint p1, FloatPoint p2, FloatPoint p3) {
        // Half the absolute cross product of p2 minus p1 and p3 minus p1, with the final
        // subtraction done in BigDecimal built from the float strings. Example: (0,0), (4,0),
        // (0,3) give 0.5 times |12 minus 0| = 6.
        float multiply = MathUtil
            .multiply(MathUtil.subtract(p2.x, p1.x), MathUtil.subtract(p3.y, p1.y));
        float multiply2 = MathUtil
            .multiply(MathUtil.subtract(p3.x, p1.x), MathUtil.subtract(p2.y, p1.y));
        String valueOf = String.valueOf(multiply);
        String valueOf2 = String.valueOf(multiply2);
        return MathUtil.multiply(0.5f, new BigDecimal(valueOf).subtract(new BigDecimal(valueOf2)).abs().floatValue());
    }

    public SizeF calculateSize(int width, int hight, float endWidth, float endHight) {
        // Fits a box with the asset's aspect ratio to the canvas scaled by the larger base ratio:
        // a canvas narrower than the asset fixes the width, otherwise the height. Example: canvas
        // 1000x500 (2.0), asset 400x100 (4.0), max 0.5: 2.0 < 4.0, so width 500 and height 125.
        // baseRatio must be set.
        float canvasRation =  width / (float) hight;
        float assetRation = endWidth / endHight;
        LogUtils.logDebug("calculateSize canvasRation: " + canvasRation + " assetRation: " + assetRation);
        Ratio baseRatio = this.baseRatio;
        float max = Math.max(baseRatio.xRatio, baseRatio.yRatio);
        if (canvasRation < assetRation) {
            float newWidth = width * max;
            return new SizeF(newWidth, newWidth / assetRation);
        }
        float newHeight = hight * max;
        return new SizeF(assetRation * newHeight, newHeight);
    }

    public OverlayElement copy() {
        // Only editorRef is shared; every other value goes through setters, so the copy gets its
        // own Ratio and SizeF objects, while ratio and ratioLocked stay at their defaults.
        OverlayElement overlayElement = new OverlayElement(this.editorRef);
        Ratio baseRatio = this.baseRatio;
        if (baseRatio != null) {
            overlayElement.setBaseRatio(baseRatio.xRatio, baseRatio.yRatio);
        }
        Ratio basePosRatio = this.basePosRatio;
        if (basePosRatio != null) {
            overlayElement.setBasePosRatio(basePosRatio.xRatio, basePosRatio.yRatio);
        }
        // With both size and baseSize set, this returns a ratio freshly computed from them; the
        // getSize call below may also resolve this element's pending sizeRatio as a side effect.
        if (getSizeRatio() != null) {
            overlayElement.setSizeRatio(getSizeRatio().xRatio, getSizeRatio().yRatio);
        }
        if (getPositionRatio() != null) {
            overlayElement.setPositionRatio(getPositionRatio().xRatio, getPositionRatio().yRatio);
        }
        if (getSize() != null) {
            // Rounded to whole pixels, and a side that rounds to 0 makes setSize leave the copy
            // without a size.
            overlayElement.setSize(Math.round(getSize().width), Math.round(getSize().height));
        }
        SizeF baseSize = this.baseSize;
        if (baseSize != null) {
            overlayElement.setBaseSize(baseSize.width, baseSize.height);
        }
        // The canvas size is what lets the copy's getPosition turn the copied positionRatio back
        // into pixels.
        overlayElement.setCanvasSize(this.canvasWidth, this.canvasHeight);
        LogUtils.logDebug("copy: " + this.canvasWidth + "/" + this.canvasHeight + " this: " + overlayElement);
        overlayElement.rotation = this.rotation;
        return overlayElement;
    }

    @Override
    public List<FloatPoint> getCorners() {
        // If position or size is null, initRect only logs, so the list holds the previous corners
        // or nulls.
        initRect();
        return Arrays.asList(this.cornerLeftTop, this.cornerLeftBottom, this.cornerRightBottom, this.cornerRightTop);
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    // Rotates the point by the given angle in degrees around the current position.
    public FloatPoint rotatePoint(float angle, FloatPoint point) {
        FloatPoint position = this.position;
        if (position == null) {
            return null;
        }
        // Rotates the offset from the centre: x' = cos·dx + sin·dy, y' = cos·dy − sin·dx. Example:
        // 90 degrees maps offset (1,0) to (0,−1). It reads the position field directly, so a
        // pending positionRatio is not resolved here.
        double radians = (angle * 3.141592653589793d) / 180.0d;
        return new FloatPoint((float) ((Math.sin(radians) * (point.y - this.position.y)
            + Math.cos(radians) * (point.x - this.position.x)) + this.position.x),
            (float) (((Math.cos(radians) * (point.y - this.position.y))
                - (Math.sin(radians) * (point.x - this.position.x))) + this.position.y));
    }

    @Override
    public float getRotation() {
        return this.rotation;
    }

    @Override
    public SizeF getSize() {
        // Example: ratio 0.5/0.25 with baseSize 800x400 gives 400x100, after which the ratio is
        // cleared so later calls keep returning that size. Without baseSize the ratio stays
        // pending and the older size, possibly null, is returned.
        Ratio ratio = this.sizeRatio;
        if (ratio != null) {
            SizeF baseSize = this.baseSize;
            if (baseSize != null) {
                this.size = new SizeF(ratio.xRatio * baseSize.width, ratio.yRatio * baseSize.height);
                this.sizeRatio = null;
            }
        }
        return this.size;
    }

    public void setBasePosRatio(float x, float y) {
        this.basePosRatio = new Ratio(x, y);
    }

    public void setBaseRatio(float x, float y) {
        this.baseRatio = new Ratio(x, y);
    }

    public void setBaseSize(float width, float height) {
        this.baseSize = new SizeF(width, height);
    }

    public void setCanvasSize(int width, int height) {
        this.canvasWidth = width;
        this.canvasHeight = height;
        LogUtils.logDebug(new StringBuilder("setCanvasProperty width: ").append(width).append(" height: ").append(height).append(" path: ").append(this).toString());
    }

    public Ratio getPositionRatio() {
        FloatPoint position = this.position;
        if (position == null) {
            // No pixel position: the pending ratio, possibly null, is returned as is.
            return this.positionRatio;
        }
        // Example: position (540,960) on a 1080x1920 canvas gives 0.5/0.5.
        return new Ratio(position.x / this.canvasWidth, position.y / this.canvasHeight);
    }

    public FloatPoint getPosition() {
        // Only both sides zero counts as unknown; with just one side zero the ratio is still
        // multiplied by it.
        if (this.canvasWidth == 0 && this.canvasHeight == 0) {
            return null;
        }
        Ratio ratio = this.positionRatio;
        if (ratio != null) {
            this.position = new FloatPoint(this.canvasWidth * ratio.xRatio, this.canvasHeight * ratio.yRatio);
            this.positionRatio = null;
        }
        return this.position;
    }

    @Override
    public OverlayDraft getValue() {
        // The base ratio is recomputed from size over canvas size when size is set; otherwise the
        // stored baseRatio passes through unchanged.
        OverlayDraft overlayDraft = new OverlayDraft();
        overlayDraft.basePosRatio = this.basePosRatio;
        Ratio ratio = this.baseRatio;
        if (this.size != null) {
            LogUtils.logDebug(StringUtils2.newBuilder("convertToDraft mSize: ").append(this.size).append(" canvas: ").append(this.canvasWidth).append("/").append(this.canvasHeight).append(" this: ").append(this).toString());
            int width = this.canvasWidth;
            // Either side zero would divide by zero below, so the size is first taken from the
            // editor.
            if (width == 0 || this.canvasHeight == 0) {
                LogUtils.logWarn("convertToDraft mCanvasWidth is 0, try to get RenderManager");
                a_2 renderManager = getRenderManager();
                if (renderManager == null) {
                    // No editor object: 1/1 is stored as the base ratio instead.
                    ratio = new Ratio(1.0f, 1.0f);
                    LogUtils.logWarn("convertToDraft renderManager is null, set default value");
                } else {
                    // Lasting side effect: the canvas size stays filled after this call and is
                    // used by getPositionRatio below.
                    this.canvasWidth = renderManager.a;
                    this.canvasHeight = renderManager.b;
                    LogUtils.logWarn(StringUtils2.newBuilder("RenderManager size: ").append(this.canvasWidth).append("/").append(this.canvasHeight).toString());
                    SizeF size = this.size;
                    ratio = new Ratio(size.width / this.canvasWidth, size.height / this.canvasHeight);
                }
            } else {
                SizeF size = this.size;
                ratio = new Ratio(size.width / width, size.height / this.canvasHeight);
            }
        }
        overlayDraft.baseRatio = ratio;
        overlayDraft.baseSize = this.baseSize;
        overlayDraft.rotation = this.rotation;
        // These derive fractions from the pixel values, so a draft stores size and position as
        // fractions even when pixels are held.
        overlayDraft.sizeRatio = getSizeRatio();
        overlayDraft.positionRatio = getPositionRatio();
        overlayDraft.ratioLocked = this.ratioLocked;
        return overlayDraft;
    }

    /**
     * Same steps as copy, applied to this element; editorRef, ratio and ratioLocked keep their
     * current values.
     */
    public void copyFrom(OverlayElement other) {
        Ratio baseRatio = other.baseRatio;
        if (baseRatio != null) {
            setBaseRatio(baseRatio.xRatio, baseRatio.yRatio);
        }
        Ratio basePosRatio = other.basePosRatio;
        if (basePosRatio != null) {
            setBasePosRatio(basePosRatio.xRatio, basePosRatio.yRatio);
        }
        if (other.getSizeRatio() != null) {
            setSizeRatio(other.getSizeRatio().xRatio, other.getSizeRatio().yRatio);
        }
        if (other.getPositionRatio() != null) {
            setPositionRatio(other.getPositionRatio().xRatio, other.getPositionRatio().yRatio);
        }
        if (other.getSize() != null) {
            setSize(Math.round(other.getSize().width), Math.round(other.getSize().height));
        }
        SizeF baseSize = other.baseSize;
        if (baseSize != null) {
            setBaseSize(baseSize.width, baseSize.height);
        }
        setCanvasSize(other.canvasWidth, other.canvasHeight);
        this.rotation = other.rotation;
    }

    public a_2 getRenderManager() {
        if (this.editorRef == null) {
            LogUtils.logWarn("weak editor is null");
            return null;
        }
        HuaweiVideoEditor huaweiVideoEditor = this.editorRef.get();
        if (huaweiVideoEditor == null) {
            LogUtils.logWarn("editor is null");
            return null;
        }
        return huaweiVideoEditor.I;
    }

    public void setPosition(float x, float y) {
        FloatPoint position = this.position;
        // An existing point is changed in place, so anyone holding the object from getPosition
        // sees the new values; setPositionRatio, setSizeRatio and setSize follow the same rule.
        if (position == null) {
            this.position = new FloatPoint(x, y);
        } else {
            position.x = x;
            position.y = y;
        }
    }

    public void setPositionRatio(float x, float y) {
        Ratio ratio = this.positionRatio;
        if (ratio == null) {
            this.positionRatio = new Ratio(x, y);
        } else {
            ratio.xRatio = x;
            ratio.yRatio = y;
        }
    }

    public Ratio getSizeRatio() {
        SizeF size = this.size;
        if (size != null) {
            SizeF baseSize = this.baseSize;
            if (baseSize != null) {
                // Unlike getSize this clears nothing. Example: size 400x100 over baseSize 800x400
                // gives 0.5/0.25.
                return new Ratio(size.width / baseSize.width, size.height / baseSize.height);
            }
        }
        return this.sizeRatio;
    }

    public void setSizeRatio(float x, float y) {
        Ratio ratio = this.sizeRatio;
        if (ratio == null) {
            this.sizeRatio = new Ratio(x, y);
        } else {
            ratio.xRatio = x;
            ratio.yRatio = y;
        }
    }

    public void setSize(float width, float height) {
        // A zero side is rejected and the old size kept; callers that round first lose any side
        // under 0.5, since Math.round(0.4) is 0.
        if (width == 0.0f || height == 0.0f) {
            LogUtils.logWarn("setSize: The width and height value cannot be 0");
            return;
        }
        SizeF size = this.size;
        if (size == null) {
            this.size = new SizeF(width, height);
        } else {
            size.width = width;
            size.height = height;
        }
    }

    // Computes the rotated corners and shifts them by the renderer's offset.
    public void initRect() {
        // Both fields are read directly, so pending ratios must be resolved first through
        // getPosition or getSize.
        if (this.position != null && this.size != null) {
            // The corner named top has the larger y. Example: centre (100,100), size 40x20,
            // rotation 0 put leftTop at (80,110) before the shift.
            FloatPoint leftTop = new FloatPoint(this.position.x - (this.size.width / 2.0f), this.position.y + (this.size.height / 2.0f));
            FloatPoint leftBottom = new FloatPoint(this.position.x - (this.size.width / 2.0f), this.position.y - (this.size.height / 2.0f));
            FloatPoint rightBottom = new FloatPoint(this.position.x + (this.size.width / 2.0f), this.position.y - (this.size.height / 2.0f));
            FloatPoint rightTop = new FloatPoint(this.position.x + (this.size.width / 2.0f), this.position.y + (this.size.height / 2.0f));
            this.cornerLeftTop = rotatePoint(this.rotation, leftTop);
            this.cornerLeftBottom = rotatePoint(this.rotation, leftBottom);
            this.cornerRightBottom = rotatePoint(this.rotation, rightBottom);
            this.cornerRightTop = rotatePoint(this.rotation, rightTop);
            a_2 renderManager = getRenderManager();
            if (renderManager == null) {
                // Without an editor the corners stay rotated but unshifted.
                return;
            }
            // The editor's e and f values are added to every corner.
            int offsetX = renderManager.e;
            int offsetY = renderManager.f;
            FloatPoint cornerLeftTop = this.cornerLeftTop;
            this.cornerLeftTop = new FloatPoint(cornerLeftTop.x + offsetX, cornerLeftTop.y + offsetY);
            FloatPoint cornerLeftBottom = this.cornerLeftBottom;
            this.cornerLeftBottom = new FloatPoint(cornerLeftBottom.x + offsetX, cornerLeftBottom.y + offsetY);
            FloatPoint cornerRightBottom = this.cornerRightBottom;
            this.cornerRightBottom = new FloatPoint(cornerRightBottom.x + offsetX, cornerRightBottom.y + offsetY);
            FloatPoint cornerRightTop = this.cornerRightTop;
            this.cornerRightTop = new FloatPoint(cornerRightTop.x + offsetX, cornerRightTop.y + offsetY);
            return;
        }
        LogUtils.logWarn("initRect mPosition2D or mSize is null");
    }

    @Override
    public void setValue(OverlayDraft overlayDraft) {
        // Only ratios, baseSize, rotation and the lock flag are set; position, size and canvas
        // size keep their values, and pending ratios are turned into pixels by the getters later.
        this.basePosRatio = overlayDraft.basePosRatio;
        this.baseRatio = overlayDraft.baseRatio;
        this.sizeRatio = overlayDraft.sizeRatio;
        this.positionRatio = overlayDraft.positionRatio;
        this.baseSize = overlayDraft.baseSize;
        this.rotation = overlayDraft.rotation;
        this.ratioLocked = overlayDraft.ratioLocked;
    }

    public void resizeByRatio(Fraction fraction, boolean flag) {
        // Refits the element to the editor's a and b sizes: places the centre with basePosRatio,
        // fits the size with calculateSize, then stores the results as the new base values.
        if (fraction == null) {
            LogUtils.logInfo("resizeByRation rational is null");
            return;
        }
        a_2 renderManager = getRenderManager();
        if (renderManager == null) {
            LogUtils.logWarn("resizeByRation failed , renderManager is null");
            return;
        }
        int renderWidth = renderManager.a;
        int renderHeight = renderManager.b;
        Fraction currentRatio = this.ratio;
        // Nothing to do when the fraction matches and the editor size already equals the canvas
        // size recorded by the last completed call.
        if (currentRatio != null && currentRatio.equals(fraction) && renderWidth == this.canvasWidth && renderHeight == this.canvasHeight) {
            return;
        }
        this.ratio = fraction;
        Ratio basePosRatio = this.basePosRatio;
        StringBuilder builder;
        // All three base values are needed below; without them the call stops after recording the
        // fraction.
        if (basePosRatio == null || this.baseRatio == null || this.baseSize == null) {
            builder = StringUtils2.newBuilder("resizeByRationImpl mBasePosRation:");
            builder.append(this.basePosRatio);
            builder.append(",mBaseRation:");
            builder.append(this.baseRatio);
            builder.append(",mBaseSize:");
            builder.append(this.baseSize);
            LogUtils.logInfo(builder.toString());
            return;
        }
        if (this.editorRef == null) {
            LogUtils.logWarn("resizeByRationImpl failed , weak editor is null");
            return;
        }
        HuaweiVideoEditor huaweiVideoEditor = this.editorRef.get();
        if (huaweiVideoEditor == null) {
            LogUtils.logWarn("resizeByRationImpl failed , editor is null");
            return;
        }
        a_2 renderSize = huaweiVideoEditor.I;
        if (renderSize == null) {
            LogUtils.logWarn("resizeByRationImpl failed , editor is null");
            return;
        }
        int width = renderSize.a;
        int height = renderSize.b;
        LogUtils.logDebug("resizeByRationImpl canvas : " + width + "/" + height);
        LogUtils.logDebug("resizeByRationImpl baseRation: " + this.baseRatio.xRatio + "/" + this.baseRatio.yRatio);
        LogUtils.logDebug("resizeByRationImpl baseSize: " + this.baseSize.width + "/" + this.baseSize.height);
        // Example: size 1080x1920 with basePosRatio 0.5/0.5 puts the centre at (540,960).
        setPosition(width * this.basePosRatio.xRatio, height * this.basePosRatio.yRatio);
        // Width and height of the base size are swapped in this editor state.
        boolean swapped = huaweiVideoEditor.x && !huaweiVideoEditor.y;
        // The base size is passed swapped to calculateSize, which changes which side gets fixed.
        float assetWidth = swapped ? this.baseSize.height : this.baseSize.width;
        float assetHeight = swapped ? this.baseSize.width : this.baseSize.height;
        SizeF calculateSize = calculateSize(width, height, assetWidth, assetHeight);
        float newWidth = calculateSize.width;
        float newHeight = calculateSize.height;
        LogUtils.logDebug(StringUtils2.newBuilder("resizeByRationImpl setSize: ").append(Math.round(newWidth)).append("/").append(Math.round(newHeight)).toString());
        // Rounded before setSize, so a side below 0.5 pixels is rejected and the old size kept.
        setSize(Math.round(newWidth), Math.round(newHeight));
        if (this.size != null) {
            // Not swapped: the new size becomes the base for later calls. Example: 540x304 on
            // 1080x1920 stores base ratio 0.5/about 0.158.
            if (!swapped) {
                float xRatio = this.size.width / width;
                float yRatio = this.size.height / height;
                setBaseSize(this.size.width, this.size.height);
                setBaseRatio(xRatio, yRatio);
                builder = StringUtils2.newBuilder("resizeByRationImpl setBaseRation: ");
                builder.append(xRatio);
                builder.append("/");
                builder.append(yRatio);
                LogUtils.logDebug(builder.toString());
            }
            // Clearing the pending ratio stops getSize from replacing the new size with an older
            // fraction of baseSize.
            this.sizeRatio = null;
            // Recording this size lets the early-return check at the top match on a repeated call.
            setCanvasSize(width, height);
            return;
        }
        LogUtils.logInfo("resizeByRationImpl mSize is null");
    }
}
