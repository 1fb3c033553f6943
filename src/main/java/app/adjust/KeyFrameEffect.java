/*
 * Base class for script effects that can carry a keyframe track. Most methods return a fallback
 * when the track is null: false, an empty list, -1, or no action. isEnabled creates the track
 * lazily, and restoreFrom creates it again from saved state. Timing changes, copying and saving
 * touch the track only when k(this) is true.
 */
package app.adjust;

import app.effect.ScriptEffect;
import app.keyframe.KeyFrameTrack;
import app.keyframe.ParamKeyFrame;
import state.EffectState;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public abstract class KeyFrameEffect extends ScriptEffect implements KeyFrameTrack {
    /**
     * Stays null until isEnabled or restoreFrom creates it.
     */
    public com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager;

    public KeyFrameEffect(WeakReference<HuaweiVideoEditor> weakReference, HVEEffect.Descriptor renderer) {
        super(weakReference, renderer);
    }

    @Override
    public void insertFrame(HVEKeyFrame keyFrame, int mode) {

    }

    @Override
    public final boolean isValid() {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
        if (keyFrameManager != null) {
            return keyFrameManager.s();
        }
        return false;
    }

    @Override
    public final List<Long> getTimestamps() {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
        if (keyFrameManager != null) {
            return keyFrameManager.g();
        }
        return Collections.emptyList();
    }

    @Override
    public final boolean isEnabled() {
        // Only the first call creates the track. Every call then runs b() on it and returns true.
        if (this.keyFrameManager == null) {
            this.keyFrameManager = new com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack(this);
        }
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
        HVEKeyFrame.InterpolationMode interpolationMode = HVEKeyFrame.InterpolationMode.MANUAL;
        keyFrameManager.b();
        return true;
    }

    /**
     * Builds a new empty ParamKeyFrame stamped with the given time; nothing is looked up from the
     * track.
     */
    @Override
    public final HVEKeyFrame getFrameAt(long time) {
        return new ParamKeyFrame(time);
    }

    @Override
    public final void setEndTime(long time) {
        super.setEndTime(time);
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
        // Calls q with a range from 0 to the new duration; for example, start 1000 and end 5000
        // give q(0, 4000).
        if (keyFrameManager != null && keyFrameManager.k(this)) {
            this.keyFrameManager.q(0L, getEndTime() - getStartTime());
        }
    }

    @Override
    public final void setStartTime(long time) {
        // oldStart must be captured before super.setStartTime changes it.
        long oldStart = getStartTime();
        super.setStartTime(time);
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
        if (keyFrameManager != null && keyFrameManager.k(this)) {
            long newStart = getStartTime();
            long newEnd = getEndTime();
            // The track shifts by old start minus new start before its range is reset. For
            // example, moving the start from 1000 to 1500 gives shift(-500), then q(0, end -
            // 1500).
            this.keyFrameManager.shift(oldStart - newStart);
            this.keyFrameManager.q(0L, newEnd - newStart);
        }
    }

    @Override
    public final HVEEffect copy() {
        HVEEffect hVEEffect = super.copy();
        if (hVEEffect instanceof KeyFrameEffect) {
            com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
            if (keyFrameManager != null && keyFrameManager.k(this)) {
                KeyFrameEffect keyFrameEffect = (KeyFrameEffect) hVEEffect;
                // A copy without a track gets its own new one before e() is called with this
                // effect's track.
                if (keyFrameEffect.keyFrameManager == null) {
                    keyFrameEffect.keyFrameManager = new com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack(keyFrameEffect);
                }

                keyFrameEffect.keyFrameManager.e(this.keyFrameManager);
            }
        }
        return hVEEffect;
    }

    @Override
    public final int getFrameCount() {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
        if (keyFrameManager != null) {
            return keyFrameManager.c;
        }
        // -1 means no track is attached.
        return -1;
    }

    @Override
    public final void setFrameIndex(int index) {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
        if (keyFrameManager != null) {
            keyFrameManager.c = index;
        }
    }

    @Override
    public final EffectState toData() {
        EffectState state = super.toData();
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameManager = this.keyFrameManager;
        // keyFrameState is written only when k(this) is true; otherwise the state from super is
        // returned as is.
        if (keyFrameManager != null && keyFrameManager.k(this)) {
            state.keyFrameState = this.keyFrameManager.toDataObject();
        }

        return state;
    }

    @Override
    public final void restoreFrom(EffectState state) {
        super.restoreFrom(state);
        // Saved keyframes replace any existing track with a new one; without them, the current
        // track is kept.
        if (state.keyFrameState != null) {
            this.keyFrameManager = new com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack(this);
            this.keyFrameManager.fromDataObject(state.keyFrameState);
        }
    }

    @Override
    public final com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack getKeyFrameHandle() {
        return this.keyFrameManager;
    }
}
