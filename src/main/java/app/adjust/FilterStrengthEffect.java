/*
 * Keeps one float under the STRENGTH key in step with the keyframe track held in keyFrameManager.
 * N notes whether the key existed and its old value before delegating, then calls u(3) on the
 * track for a new key and o() for a changed value. update passes the timestamp to the track only
 * when a track is attached and k(this) accepts this owner. interpolateAt, insertFrame and
 * removeFrame move the value between ParamKeyFrame objects and this effect, and render pushes it
 * through putParam before the parent renders.
 */
package app.adjust;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import java.lang.ref.WeakReference;

import app.keyframe.KeyFrameOwner;
import app.keyframe.ParamKeyFrame;
import app.log.LogUtils;
import app.buffer2.MediaHelper;
import app.media3.FrameInfo2;
import app.preview.RenderContext;

public final class FilterStrengthEffect extends KeyFrameEffect implements KeyFrameOwner {
    /**
     * The same string serves as the parameter key and as the field key inside each ParamKeyFrame.
     */
    private static final String STRENGTH = "FILTER_STRENTH_KEY";

    @Override
    public final void initScriptRunner() {
        super.initScriptRunner();
        // Only an existing value is pushed again, so a fresh effect with no strength set pushes
        // nothing here.
        if (b.containsKey(STRENGTH)) {
            putParam(D(STRENGTH), STRENGTH);
        }
    }

    @Override
    public final void N(float paramValue, String key) {
        // Both values are read before super.N so they describe the state before this call.
        boolean isFirst = !b.containsKey(key);
        float oldValue = D(key);
        super.N(paramValue, key);
        if (isFirst) {
            if (keyFrameManager != null) {
                keyFrameManager.u(3);
            }
        }
        // Float.compare, unlike ==, treats two NaNs as equal and 0.0f and -0.0f as different;
        // setting 0.5f over 0.5f makes no o() call.
        if (Float.compare(oldValue, paramValue) != 0) {
            if (keyFrameManager != null) {
                keyFrameManager.o();
            }
        }
    }

    public FilterStrengthEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor option) {
        super(editor,option);
    }

    @Override
    public void update(long timestamp, FrameInfo2 frame) {
        if (keyFrameManager == null) {
            return;
        }
        if (!keyFrameManager.k(this)) {
            return;
        }
        if (keyFrameManager != null) {
            keyFrameManager.v(timestamp);
        }
    }

    @Override
    public void setNativeHandle(com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack holder) {
        if (keyFrameManager != null) {
            LogUtils.logWarn("attachKeyFrameHolder replace key frame holder");
        }
        // A null holder is accepted and leaves the effect with no track, so later update calls
        // return at once.
        keyFrameManager = holder;
        if (keyFrameManager != null) {
            keyFrameManager.u(3);
        }
    }

    @Override
    public void interpolateAt(long position, HVEKeyFrame keyFrame1, HVEKeyFrame keyFrame2) {
        // Any keyframe of another type stops the blend, but null passes through to
        // interpolateFloatValue.
        if (keyFrame1 != null && !(keyFrame1 instanceof ParamKeyFrame)) {
            return;
        }
        if (keyFrame2 != null && !(keyFrame2 instanceof ParamKeyFrame)) {
            return;
        }
        // The blended value is written into this new keyframe, built with -1L, and then stored
        // under STRENGTH.
        ParamKeyFrame params = new ParamKeyFrame(-1L);
        MediaHelper.interpolateFloatValue(position, (ParamKeyFrame) keyFrame1, (ParamKeyFrame) keyFrame2, STRENGTH, params);
        storeKeyFrame(params, STRENGTH);
    }

    @Override
    public void insertFrame(HVEKeyFrame keyFrame, int eventType) {
        // Only event type 3 is handled, the same number passed to u in N and setNativeHandle.
        if (eventType != 3) {
            return;
        }
        if (keyFrame instanceof ParamKeyFrame) {
            applyKeyFrame((ParamKeyFrame) keyFrame, STRENGTH);
        }
    }

    @Override
    public void removeFrame(HVEKeyFrame keyFrame) {
        if (keyFrame instanceof ParamKeyFrame) {
            ((ParamKeyFrame) keyFrame).putFloat(D(STRENGTH), STRENGTH);
        } else {
            LogUtils.logInfo("saveToKeyFrame error");
        }
    }

    @Override
    public final void render(long frameTime, RenderContext context) {
        // Pushing first lets super.render see the value current at this frame.
        putParam(D(STRENGTH), STRENGTH);
        super.render(frameTime, context);
    }
}
