/*
 * Applies a rotation, position and size to a timeline asset as one history entry, and can reapply
 * or roll the change back. canRecord reads the current transform into the saved fields, applies
 * the targets, refreshes the key-frame track if the result moved, and stores before and after
 * key-frame lists under one key. isDisabled reapplies the targets, isLocked writes the saved
 * values back, and tryMerge lets a later entry of the same kind replace the targets.
 */
package app.media3;

import app.command.HistoryEntry;
import app.geometry2.FloatPoint;
import app.geometry2.SizeF;
import app.log.LogUtils;
import app.overlay.OverlayElement;
import util.StringUtils2;

import java.util.List;

public final class AssetUpdateTask extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset;
    /**
     * Target values: rotation, size and position are written to the asset, and tryMerge overwrites
     * them with a later entry's values.
     */
    public float rotation;
    public SizeF size;
    public FloatPoint position;
    public float savedRotation;
    public OverlayElement previous;
    public SizeF savedSize;
    public FloatPoint savedPosition;

    public AssetUpdateTask(com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset, float rotation, FloatPoint position, SizeF size) {
        super(5, asset.p);
        this.asset = asset;
        this.rotation = rotation;
        this.position = position;
        this.size = size;
    }

    @Override
    public final boolean canRecord() {
        // previous keeps the asset's transform state so isLocked can restore its base size and
        // base ratio.
        this.previous = this.asset.t.copy();
        this.savedRotation = this.asset.t.rotation;
        FloatPoint baseLoc = this.asset.p0();
        SizeF size = this.asset.getSize();
        // Returns false before the asset is touched when either getter yields null; by then only
        // previous and savedRotation are set.
        if (baseLoc == null || size == null) {
            return false;
        }
        this.savedSize = new SizeF(size.width, size.height);
        this.savedPosition = new FloatPoint(baseLoc.x, baseLoc.y);
        // Key frames are captured before the new transform is written, so the stored pair holds a
        // before list and an after list.
        List keyframes = KeyFrameHolder.keyFramesOf(this.asset);
        this.asset.t.rotation = this.rotation;
        this.asset.U(this.position.x, this.position.y);
        // Size is set only when it differs from the saved size by exact float comparison; an equal
        // size skips both the log line and B0.
        if (!(this.size.width == this.savedSize.width && this.size.height == this.savedSize.height)) {
            StringBuilder sb = StringUtils2.newBuilder("setSizeImpl: ");
            sb.append(this.size.width);
            sb.append("/");
            sb.append(this.size.height);
            LogUtils.logDebug(sb.toString());
            this.asset.B0(this.size.width, this.size.height);
        }
        // Reads back what the asset holds after the writes, falling back to the saved values when
        // a getter returns null, so a null counts as no change.
        float finalWidthPx = this.savedSize.width;
        float finalHeight = this.savedSize.height;
        SizeF finalSize = this.asset.getSize();
        if (finalSize != null) {
            finalWidthPx = finalSize.width;
            finalHeight = finalSize.height;
        }
        float finalX = this.savedPosition.x;
        float finalY = this.savedPosition.y;
        FloatPoint finalLocation = this.asset.p0();
        if (finalLocation != null) {
            finalX = finalLocation.x;
            finalY = finalLocation.y;
        }
        float finalDst = this.asset.t.rotation;
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameTrack = this.asset.keyFrames;
        // key frames are only refreshed when the transform actually changed
        if (keyFrameTrack != null && (Math.abs(this.savedRotation - finalDst) > 0.1f || Math.abs(this.savedSize.width - finalWidthPx) > 0.1f || Math.abs(this.savedSize.height - finalHeight) > 0.1f || Math.abs(this.savedPosition.x - finalX) > 0.1f || Math.abs(this.savedPosition.y - finalY) > 0.1f)) {
            keyFrameTrack.o();
        }
        // '5' + "_0" concatenates a char with a String, giving the key "5_0" that isDisabled and
        // isLocked also use.
        putState('5' + "_0", new KeyFrameHolder(keyframes, KeyFrameHolder.keyFramesOf(this.asset)));
        return true;
    }

    @Override
    public final boolean isDisabled() {
        // Reapplies the targets without re-reading the asset; the size check still compares
        // against savedSize from canRecord.
        this.asset.U(this.position.x, this.position.y);
        this.asset.t.rotation = this.rotation;
        if (!(this.size.width == this.savedSize.width && this.size.height == this.savedSize.height)) {
            this.asset.B0(this.size.width, this.size.height);
        }
        applyBefore('5' + "_0", this.asset);
        return true;
    }

    @Override
    public final boolean isLocked() {
        // When canRecord stopped before filling them, the saved position and size are read from
        // the asset here.
        if (this.savedPosition == null) {
            this.savedPosition = new FloatPoint(this.asset.p0().x, this.asset.p0().y);
        }
        if (this.savedSize == null) {
            this.savedSize = new SizeF(this.asset.getSize().width, this.asset.getSize().height);
        }
        this.asset.U(this.savedPosition.x, this.savedPosition.y);
        this.asset.t.rotation = this.savedRotation;
        // Base size and ratio come back from previous only under the same condition that made
        // canRecord call B0.
        if (!(this.size.width == this.savedSize.width && this.size.height == this.savedSize.height)) {
            this.asset.B0(this.savedSize.width, this.savedSize.height);
            this.asset.t.setBaseSize(this.previous.baseSize.width, this.previous.baseSize.height);
            this.asset.t.setBaseRatio(this.previous.baseRatio.xRatio, this.previous.baseRatio.yRatio);
        }
        applyAfter('5' + "_0", this.asset);
        return true;
    }

    @Override
    public final boolean tryMerge(HistoryEntry task) {
        // Only another AssetUpdateTask hands over its targets, copied into new objects; any other
        // entry is still marked consumed and true is returned.
        if (task instanceof AssetUpdateTask) {
            AssetUpdateTask assetUpdateTask = (AssetUpdateTask) task;
            this.rotation = assetUpdateTask.rotation;
            this.size = new SizeF(assetUpdateTask.size.width, assetUpdateTask.size.height);
            this.position = new FloatPoint(assetUpdateTask.position.x, assetUpdateTask.position.y);
            mergeFrom(task);
        }
        this.consumed = true;
        return true;
    }
}
