// Stand-in for the HMS Video Editor SDK's visible asset (video, image or sticker; obfuscated "asset.e"
// in the app's code): size, position, rotation, mirror flags, cut, canvas and key frames, kept in
// fields. It draws nothing.
package com.huawei.hms.videoeditor.sdk.asset;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;
import com.huawei.hms.videoeditor.sdk.bean.HVECut;
import com.huawei.hms.videoeditor.sdk.effect.EffectFactory;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.geometry2.FloatPoint;
import app.geometry2.Fraction;
import app.geometry2.SizeF;
import app.keyframe.ComposedKeyFrame;
import app.keyframe.VideoAssetKeyFrame;
import app.media3.EffectInsertOp;
import app.media3.FrameInfo2;
import app.overlay.CutSource;
import app.overlay.KeyframeAsset;
import app.overlay.OverlayElement;
import app.overlay.OverlayTarget;
import app.preview.RenderContext;
import state.AssetState;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

public abstract class TimelineAsset extends KeyframeAsset implements CutSource, OverlayTarget {
    public int width;
    public int height;
    public int targetWidth = -1;
    public int targetHeight = -1;
    public int originalWidth;
    public int originalHeight;
    public boolean hasOriginalSize;
    public boolean needAdjust;
    public boolean fractionEnabled;
    public boolean tracking;
    public String id;
    public HVECanvas canvas;
    /** The asset's placement: size, position, rotation and canvas. */
    public OverlayElement t;
    public HVECut cut;
    /** Horizontal and vertical mirror. */
    public boolean x;
    public boolean y;
    /** The content's width and height (a text's laid-out size). */
    public int r;
    public int s_2;
    /** Whether the source is prepared (loaded for preview). */
    public boolean u;
    /** Opacity, 0 to 1. */
    public float v = 1.0F;
    /** Blend mode. */
    public int w;
    /** Raised on a sticker sized to the canvas (EditorReadyCallback); H marks a graffiti. */
    public boolean E;
    public boolean F;
    public boolean G;
    public boolean H;

    public TimelineAsset(WeakReference<HuaweiVideoEditor> editor, String path) {
        super(editor, path);
        this.t = new OverlayElement(editor);
    }

    public void setCut(HVECut cut) {
        this.cut = cut;
    }

    @Override
    public HVECut getCut() {
        return cut;
    }

    @Override
    public List<FloatPoint> getCorners() {
        return t.getCorners();
    }

    @Override
    public float getRotation() {
        return t.getRotation();
    }

    @Override
    public SizeF getSize() {
        return t.getSize();
    }

    @Override
    public void setRotation(float rotation) {
        t.setRotation(rotation);
    }

    /** Rotation in whole degrees. */
    public final void q(int rotation) {
        setRotation(rotation);
    }

    /** Sets the displayed size. */
    public final void z0(float width, float height) {
        t.setSize(width, height);
    }

    public final void B0(float width, float height) {
        t.setSize(width, height);
    }

    /** Moves the asset's centre. */
    public final void U(float x, float y) {
        t.setPosition(x, y);
    }

    /** Sizes the asset on a canvas of the given size. */
    public final void A0(float canvasWidth, float canvasHeight, int width, int height) {
        t.setCanvasSize((int) canvasWidth, (int) canvasHeight);
        t.setSize(width, height);
    }

    /** Moves the asset's centre on a canvas of the given size. */
    public final void y0(float x, float y, float canvasWidth, float canvasHeight) {
        t.setCanvasSize((int) canvasWidth, (int) canvasHeight);
        t.setPosition(x, y);
    }

    /** Sizes the asset on a canvas of the given size, in fractional pixels. */
    public final void o0(float canvasWidth, float canvasHeight, float width, float height) {
        t.setCanvasSize((int) canvasWidth, (int) canvasHeight);
        t.setSize(width, height);
    }

    /** The kept part, whose corners the template crop reads in GL coordinates; null while uncut. */
    public final HVECut j() {
        return cut;
    }

    public final FloatPoint p0() {
        return t.getPosition();
    }

    public final void T(float opacity) {
        this.v = opacity;
    }

    /** Puts an enter animation of a material name and length on the asset. */
    public final void k0(String name, long duration, boolean flag) {
        putAnimation(name, duration, "enter_animation");
    }

    /** Puts a leave animation of a material name and length on the asset. */
    public final void l0(String name, long duration, boolean flag) {
        putAnimation(name, duration, "leave_animation");
    }

    /** Puts an enter animation of a material on the asset through the undo history and returns it. */
    public final HVEEffect k0(HVEEffect.Descriptor option, long duration, boolean flag) {
        HVEEffect animation = EffectFactory.create(p, option);
        return animation != null && new EffectInsertOp("enter_animation", this, animation, duration).execute() ? animation : null;
    }

    /** Puts a leave animation of a material on the asset through the undo history and returns it. */
    public final HVEEffect l0(HVEEffect.Descriptor option, long duration, boolean flag) {
        HVEEffect animation = EffectFactory.create(p, option);
        return animation != null && new EffectInsertOp("leave_animation", this, animation, duration).execute() ? animation : null;
    }

    private void putAnimation(String name, long duration, String kind) {
        h0(kind, EffectFactory.create(p, new HVEEffect.Descriptor(name, "", "")), duration);
    }

    /** Puts an effect on the asset, lasting at most the asset: as its animation of a kind ("enter_animation" ...), else (a filter ...) as it is. */
    public final boolean h0(String kind, HVEEffect animation, long duration) {
        if (animation == null) {
            return false;
        }
        if (kind.endsWith("_animation")) {
            animation.g = HVEEffect.HVEEffectType.ANIMATION;
            animation.setStringVal(kind, "animation_type");
        }
        animation.setDuration(Math.min(duration, b_4 - a_6));
        i.add(animation);
        animation.index = i.size() - 1;
        return true;
    }

    /** Takes back the saved state of an asset, its id and trims. */
    public final void restoreFrom(AssetState state) {
        this.id = state.id;
        this.c_3 = state.trimIn;
        this.d_3 = state.trimOut;
    }

    @Override
    public AssetState toData() {
        AssetState state = super.toData();
        state.type = getType() == HVEAssetType.VIDEO ? 104 : 103;
        state.width = width;
        state.height = height;
        return state;
    }

    public float getSpeed() {
        return 1.0F;
    }

    @Override
    public float F() {
        return getSpeed();
    }

    /** Prepares the source for preview. */
    public final void s0() {
        this.u = true;
    }

    /** Releases what s0 prepared. */
    public final void C0() {
        this.u = false;
    }

    public void release() {
        this.u = false;
    }

    public void refresh() {
    }

    public final void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public final void applyFraction(Fraction fraction, boolean mainLane) {
        if (fraction != null) {
            t.resizeByRatio(fraction, mainLane);
        }
    }

    public final void bindTracker(Fraction fraction, boolean mainLane) {
        applyFraction(fraction, mainLane);
    }

    public final void updateTracking(long time, List<Object> list) {
        updateKeyFramesAt(time - a_6 + c_3);
    }

    /** Applies the key frames at a timeline time; the effects are the caller's. */
    public final void updateFrame(long time, List<HVEEffect> effects, RenderContext renderContext) {
        updateKeyFramesAt(time - a_6 + c_3);
    }

    public final void drawFrame(long time, List<HVEEffect> effects, RenderContext renderContext) {
        updateFrame(time, effects, renderContext);
    }

    public final FrameInfo2 getFrameInfo(long time, ArrayList<FrameInfo2> toStage) {
        return null;
    }

    public final FrameInfo2 refreshFrameInfo(long time, ArrayList<FrameInfo2> toStage) {
        return null;
    }

    public final HVEKeyFrame createKeyFrame(long time) {
        return getFrameAt(time);
    }

    @Override
    public HVEKeyFrame getFrameAt(long time) {
        ComposedKeyFrame frame = new ComposedKeyFrame(time, p);
        frame.element = t.copy();
        return frame;
    }

    /** Puts the values interpolated between two key frames on the asset. */
    @Override
    public void interpolateAt(long time, HVEKeyFrame start, HVEKeyFrame end) {
        HVEKeyFrame frame = getFrameAt(time);
        frame.interpolate(start, end);
        if (frame instanceof ComposedKeyFrame) {
            t.copyFrom(((ComposedKeyFrame) frame).element);
        }
        if (frame instanceof VideoAssetKeyFrame && this instanceof VideoAsset) {
            ((VideoAsset) this).volume = ((VideoAssetKeyFrame) frame).value;
        }
    }

    @Override
    public void removeFrame(HVEKeyFrame frame) {
    }

    @Override
    public TimelineAsset copy() {
        TimelineAsset copy = (TimelineAsset) super.copy();
        copy.t = t.copy();
        return copy;
    }
}
