/*
 * Extends HVEAsset with an optional SDK keyframe track in keyFrames and keeps it in step with the
 * trim fields. Both trim methods shift those fields, call updateAnimations with the pre-trim a_6
 * and b_4, notify the listener, and then give the track's q the range c_3 to c_3 plus b_4 minus
 * a_6. The head and tail methods move the owner's frame at an offset into the track's list, copyTo
 * clones timing, effects and keyframes into another asset, and isEnabled creates the track on
 * demand.
 */
package app.overlay;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.keyframe.KeyFrameOwner;
import app.keyframe.KeyFrameTrack;
import app.media3.KeyFrameTask;
import app.log.LogUtils;

/**
 * Keyframe-enabled asset abstraction with trim operations and animation tracks.
 */
public abstract class KeyframeAsset extends HVEAsset implements KeyFrameTrack {

    public KeyframeAsset(WeakReference<HuaweiVideoEditor> editor, String path) {
        super(editor, path);
    }

    /**
     * Null until isEnabled or copyTo creates it; every method that uses it checks for null first.
     */
    public com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrames;


    public final void updateKeyFramesAt(long trimPoint) {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack tack = this.keyFrames;
        if (tack != null) {
            tack.v(trimPoint);
        }

    }

    @Override
    public void insertFrame(HVEKeyFrame frame, int index) {

    }

    /**
     * Returns quietly when there is no track, its k check fails, its list is empty, or its weakly
     * held owner is gone.
     */
    public final void addKeyFrameAtHead(long offset) {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack tack = this.keyFrames;
        if (tack == null || !tack.k(this)) {
            return;
        }
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack tack2 = this.keyFrames;
        List frames = tack2.keyFrames;

        if (!frames.isEmpty()) {
            KeyFrameTrack tack3 = tack2.a.get();
            if (tack3 == null) {
                return;
            }
            // When h finds a frame, only q runs, with that frame's start and the last frame's
            // start, and nothing is added.
            HVEKeyFrame r = tack2.h(offset);
            if (r != null) {
                tack2.q(r.startTime, ((HVEKeyFrame) frames.get(frames.size() - 1)).startTime);
                return;
            }
            else {
                // frames aliases the track's own list, so the frame removed from the owner goes
                // straight into the track at index 0, after q has received offset and the last
                // frame's start.
                HVEKeyFrame ne = tack3.getFrameAt(offset);
                tack3.removeFrame(ne);
                tack2.q(offset, ((HVEKeyFrame) frames.get(frames.size() - 1)).startTime);
                frames.add(0, ne);
                // p and e run only when j gives an editor whose m is non-null; otherwise the frame
                // is still moved.
                HuaweiVideoEditor editor = tack2.j();
                if (editor != null && editor.m() != null) {
                    tack2.p(offset);
                    editor.e();
                }
            }
        }

    }

    /**
     * Mirrors addKeyFrameAtHead: q gets the first frame's start and the found frame's start or
     * offset, and a moved frame is appended.
     */
    public final void addKeyFrameAtTail(long offset) {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack track = this.keyFrames;
        if (track == null || !track.k(this)) {
            return;
        }
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack tack = this.keyFrames;
        List frames = tack.keyFrames;

        if (!frames.isEmpty()) {
            KeyFrameTrack tack3 = tack.a.get();
            if (tack3 != null) {
                HVEKeyFrame r = tack.h(offset);
                if (r != null) {
                    tack.q(((HVEKeyFrame) frames.get(0)).startTime, r.startTime);
                    return;
                } else {
                    HVEKeyFrame ne = tack3.getFrameAt(offset);
                    tack3.removeFrame(ne);
                    tack.q(((HVEKeyFrame) frames.get(0)).startTime, offset);
                    frames.add(ne);
                    HuaweiVideoEditor editor = tack.j();
                    if (editor != null && editor.m() != null) {
                        tack.p(offset);
                        editor.e();
                        return;
                    }
                }
            }
        }

    }

    /**
     * The target shares this asset's listener object but gets copies of each effect in a new
     * CopyOnWriteArrayList that replaces its own effect list.
     */
    public final void copyTo(KeyframeAsset assetObj) {
        assetObj.N(a_6);
        assetObj.M(b_4);
        assetObj.f_3 = f_3;
        assetObj.c_3 = c_3;
        assetObj.d_3 = d_3;
        assetObj.h = h;
        assetObj.listener = listener;
        assetObj.e_3 = e_3;
        assetObj.m = m;
        assetObj.isTail = isTail;

        ArrayList list = new ArrayList();

        int i;

        for (i = 0; i < this.i.size(); i = i + 1) {
            HVEEffect temp = ((HVEEffect) this.i.get(i)).copy();
            list.add(temp);
        }

        CopyOnWriteArrayList listCp = new CopyOnWriteArrayList();
        listCp.addAll(list);
        assetObj.i = listCp;

        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack track = keyFrames;
        // Keyframes are copied only when this track passes k; the target's track is created if
        // absent, filled from this one through e, and given to each KeyFrameOwner effect via
        // setNativeHandle.
        if (track != null && track.k(this)) {
            if (assetObj.keyFrames == null) {
                assetObj.keyFrames = new com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack(assetObj);
            }
            assetObj.keyFrames.e(keyFrames);

            for (i = 0; i < assetObj.i.size(); i = i + 1) {
                if (assetObj.i.get(i) instanceof KeyFrameOwner) {
                    ((KeyFrameOwner) assetObj.i.get(i)).setNativeHandle(assetObj.keyFrames);
                }
            }
        }

    }

    /**
     * Returns false with nothing changed when c_3 plus the scaled offset would drop below zero;
     * the scaled offset is offset times multiplier cast to int, so 333 and 1.5 give 499.
     */
    @Override
    public final boolean changeTrimInPoint(long offset, float multiplier) {
        long deltaStartTime = this.c_3;
        long previousFrameStartTime = this.a_6;
        long t = this.b_4;
        boolean _changed;

        if (deltaStartTime + (int) (offset * multiplier) < 0L) {
            LogUtils.logInfo("changeTrimInPoint time invalid");
            _changed = false;
        } else {

            this.c_3 = this.c_3 + (int) (offset * multiplier);
            // Image or video assets whose f_3 is 0 lower b_4 by the unscaled offset, and all
            // others raise a_6, so b_4 minus a_6 shrinks by offset in both cases.
            if ((getType() == HVEAsset.HVEAssetType.IMAGE || getType() == HVEAsset.HVEAssetType.VIDEO) && this.f_3 == 0) {
                this.b_4 = this.b_4 - offset;
            } else {
                this.a_6 = offset + this.a_6;
            }

            this.updateAnimations(previousFrameStartTime, t);
            _changed = true;
            if (this.listener != null) {
                this.listener.notifyChanged();
            }

        }


        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrames;
        if (_changed && (keyFrames = this.keyFrames) != null && keyFrames.k(this)) {
            keyFrames = this.keyFrames;
            long internalStartTime = this.c_3;
            // With c_3 1300, a_6 0 and b_4 5000 this end is 6300.
            long loopEnd = internalStartTime + (this.b_4 - this.a_6);
            keyFrames.q(internalStartTime, loopEnd);
        }

        return _changed;

    }

    /**
     * Uses the same guard and int cast on d_3; b_4 always drops by the unscaled offset before q
     * gets the same range as in changeTrimInPoint.
     */
    @Override
    public final boolean changeTrimOutPoint(long offset, float scalar) {
        boolean phone;
        long previousStart = this.a_6;
        long t = this.b_4;
        if (this.d_3 + (int) (offset * scalar) < 0L) {
            LogUtils.logInfo("changeTrimOutPoint time invalid");
            phone = false;

        } else {
            this.d_3 = this.d_3 + (int) (offset * scalar);
            this.b_4 = this.b_4 - offset;
            this.updateAnimations(previousStart, t);
            phone = true;
            if (this.listener != null) {
                this.listener.notifyChanged();
            }

        }


        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrames;
        if (phone && (keyFrames = this.keyFrames) != null && keyFrames.k(this)) {
            keyFrames = this.keyFrames;
            long s = this.c_3;
            long e = s + (this.b_4 - this.a_6);
            keyFrames.q(s, e);
        }

        return phone;

    }

    @Override
    public final boolean trimInBy(long deltaMillis) {
        return this.changeTrimInPoint(deltaMillis, 1.0f);
    }

    @Override
    public final boolean trimOutBy(long deltaMillis) {
        return this.changeTrimOutPoint(deltaMillis, 1.0f);
    }

    /**
     * The track is created before the task runs, whatever the task returns.
     */
    @Override
    public final boolean isEnabled() {
        if (keyFrames == null) {
            keyFrames = new com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack(this);
        }
        return new KeyFrameTask(this).execute();
    }

    @Override
    public final List<Long> getTimestamps() {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack tk = this.keyFrames;
        return tk != null ? tk.g() : Collections.emptyList();
    }

    @Override
    public final com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack getKeyFrameHandle() {
        return this.keyFrames;
    }

    @Override
    public final boolean isValid() {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack key = this.keyFrames;
        return key != null ? key.s() : false;
    }

    /**
     * Returns the track's c, or -1 without a track; setFrameIndex writes that same c and does
     * nothing without a track.
     */
    @Override
    public final int getFrameCount() {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack key = this.keyFrames;
        return key != null ? key.c : -1;
    }

    @Override
    public final void setFrameIndex(int position) {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack key = this.keyFrames;
        if (key != null) {
            key.c = position;
        }
    }
}
