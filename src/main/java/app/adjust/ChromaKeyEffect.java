/*
 * Implements a chroma key effect. Its settings are integers stored by string key and turned into
 * shader parameters at render time. Only "strenth" is keyframed: interpolateAt writes a blended
 * value back into intValues, and insertFrame and removeFrame copy the current value into a
 * ParamKeyFrame.
 */
package app.adjust;

import app.effect.ScriptEffect;
import app.geometry.Vector3;
import app.keyframe.KeyFrameOwner;
import app.keyframe.ParamKeyFrame;
import app.log.LogUtils;
import app.log.MathUtil;
import app.preview.RenderContext;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;
import app.buffer2.MediaHelper;

import java.lang.ref.WeakReference;

public final class ChromaKeyEffect extends ScriptEffect implements KeyFrameOwner {
    public ChromaKeyEffect(WeakReference<HuaweiVideoEditor> weakReference, HVEEffect.Descriptor renderer) {
        super(weakReference, renderer, HVEEffect.HVEEffectType.CHROMAKEY);
        setIntVal(0, "strenth");
        setIntVal(0, "colorR");
        setIntVal(0, "colorG");
        setIntVal(0, "colorB");
        setIntVal(0, "shadow");
    }

    @Override
    public void setIntVal(int value, String key) {
        // isNew and oldValue must be read before super.setIntVal, because after that call the key
        // exists and the old value is gone.
        boolean isNew = !this.intValues.containsKey(key);
        int oldValue = getIntVal(key);
        super.setIntVal(value, key);
        if (isNew) {
            com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
            if (keyFrameManager != null) {
                keyFrameManager.u(2);
            }
        }
        // Setting a key to the value it already has skips the o() call.
        if (value != oldValue) {
            com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager2 = this.keyFrameManager;
            if (keyFrameManager2 != null) {
                keyFrameManager2.o();
            }
        }
    }

    @Override
    public void interpolateAt(long time, HVEKeyFrame preKeyFrame, HVEKeyFrame nextKeyFrame) {
        // Interpolation runs only when each neighbour is either absent or a ParamKeyFrame; any
        // other frame type leaves the values as they are.
        if ((preKeyFrame == null || preKeyFrame instanceof ParamKeyFrame) && (nextKeyFrame == null || nextKeyFrame instanceof ParamKeyFrame)) {
            ParamKeyFrame paramKeyFrame = new ParamKeyFrame(-1L);
            MediaHelper.interpolateIntValue(time, (ParamKeyFrame)preKeyFrame, (ParamKeyFrame)nextKeyFrame, "strenth", paramKeyFrame);
            // intValues is updated only if MediaHelper put a strength value into the scratch
            // frame.
            if (paramKeyFrame.intValues.containsKey("strenth")) {
                this.intValues.put("strenth", paramKeyFrame.getInt("strenth"));
            }
        }
    }

    @Override
    public void insertFrame(HVEKeyFrame keyFrame, int mode) {
        // Only mode 2 fills the frame, and a strength the frame already holds is kept.
        if (mode == 2 && (keyFrame instanceof ParamKeyFrame)) {
            ParamKeyFrame paramKeyFrame = (ParamKeyFrame) keyFrame;
            if (this.intValues.containsKey("strenth") && !paramKeyFrame.intValues.containsKey("strenth")) {
                paramKeyFrame.putInt("strenth", getIntVal("strenth"));
            }
        }
    }

    @Override
    public void removeFrame(HVEKeyFrame keyFrame) {
        if (keyFrame instanceof ParamKeyFrame) {
            ParamKeyFrame paramKeyFrame = (ParamKeyFrame) keyFrame;
            // Unlike insertFrame, this overwrites any strength the frame already holds; a frame of
            // another type is only logged.
            if (this.intValues.containsKey("strenth")) {
                paramKeyFrame.putInt("strenth", getIntVal("strenth"));
                return;
            }
            return;
        }
        LogUtils.logInfo("saveToKeyFrame error");
    }

    @Override
    public void render(long time, RenderContext context) {
        int strength = getIntVal("strenth");
        // Zero or negative strength returns before any parameter is set or super.render is called.
        if (strength <= 0) {
            return;
        }
        // Each channel maps from 0–255 to 0–1; for example, colorR 255 gives 1.0 and colorG 51
        // gives 0.2.
        float red = getIntVal("colorR") / 255.0f;
        float green = getIntVal("colorG") / 255.0f;
        float blue = getIntVal("colorB") / 255.0f;
        putParam(new Vector3(red, green, blue), "KeyColor");
        putParam(1, "Mode");
        // Strength is divided by 400, so a strength of 100 gives a MaxThreshold of 0.25.
        putParam(strength / 400.0f, "MaxThreshold");
        putParam(MathUtil.clamp(getIntVal("shadow"), 0.01f), "ShadowRemovalIntensity");
        super.render(-1L, context);
    }

    public com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager;

    @Override
    public void setNativeHandle(com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameTrack) {
        // Attaching a non-null track calls u(2) on it, the same call setIntVal makes when a key is
        // first added.
        this.keyFrameManager = keyFrameTrack;
        if (keyFrameTrack != null) {
            keyFrameTrack.u(2);
        }
    }

    @Override
    public com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack getKeyFrameHandle() {
        return this.keyFrameManager;
    }
}
