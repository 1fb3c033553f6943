/*
 * Inserts a freeze frame into a lane. It builds an ImageAsset from assetPath that copies position,
 * canvas, cut and some effects of the video asset at assetIndex, splits that asset at insertTime
 * and places the image at startTime for 3000 units. canRecord runs this through splitAsset and
 * addImageAsset and stores the editor's b_4.popUndo() result after each call. isDisabled replays
 * through splitAssetAt and insertAsset without collecting tokens. isLocked calls isLocked on every
 * stored token in reverse order.
 */
package app.media3;

import app.command.HistoryEntry;
import app.log.LogUtils;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import util.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FreezeFrameTask extends HistoryEntry {
    /**
     * Filled only by canRecord, one token after each successful lane call, so each canRecord adds
     * at most two.
     */
    public final ArrayList undoTokens = new ArrayList<>();
    public final int assetIndex;
    public final long insertTime;
    public final long startTime;
    public final WeakReference<com.huawei.hms.videoeditor.sdk.lane.Lane> laneRef;
    public final WeakReference<HuaweiVideoEditor> editorRef3;
    public final String assetPath;

    public FreezeFrameTask(com.huawei.hms.videoeditor.sdk.lane.Lane lane, int assetIndex, long insertTime, long startTime, String assetPath) {
        super(13, lane.editorRef);
        this.assetIndex = assetIndex;
        this.insertTime = insertTime;
        this.startTime = startTime;
        this.assetPath = assetPath;
        this.laneRef = new WeakReference<>(lane);
        this.editorRef3 = lane.editorRef;
    }

    public final boolean insertFreeze(boolean replay) {
        long start;

        if (laneRef.get() == null) {
            return false;
        }

        // Fetched a second time and checked again, since the weak referent can be cleared between
        // the two get calls.
        com.huawei.hms.videoeditor.sdk.lane.Lane lane = laneRef.get();

        if (lane == null) {
            return false;
        }

        com.huawei.hms.videoeditor.sdk.asset.ImageAsset freezeAsset = null;

        CopyOnWriteArrayList laneAssets = lane.e_3;

        start = this.startTime;

        int index = this.assetIndex;

        // An index outside the lane's current asset list, a path rejected by isAssetPathValid or a
        // non-video asset only logs and leaves freezeAsset null, so the method returns false
        // before the lane is changed.
        if (index >= 0 && index < laneAssets.size()) {

            String path = this.assetPath;

            if (!com.huawei.hms.videoeditor.sdk.lane.Lane.isAssetPathValid(path)) {
                String message = "insertFreezeAnimation invalid asset path: ";
                StringUtils2.logWithText(message, path);
            } else {
                final com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) laneAssets.get(index);

                if (asset.getType() == HVEAsset.HVEAssetType.VIDEO) {

                    freezeAsset = new com.huawei.hms.videoeditor.sdk.asset.ImageAsset(lane.editorRef, path);
                    freezeAsset.T(asset.v);
                    freezeAsset.x = asset.x;
                    freezeAsset.y = asset.y;
                    freezeAsset.canvas = asset.canvas;
                    freezeAsset.t = asset.t.copy();

                    freezeAsset.setCut(asset.getCut());

                    // Each kept effect is added as next.copy() under its own type through j0.
                    for (HVEEffect next : (CopyOnWriteArrayList<HVEEffect>) asset.i) {
                        HVEEffect.HVEEffectType effectType = next.g;
                        if (!HVEEffect.HVEEffectType.MASK.equals(effectType) && !HVEEffect.HVEEffectType.NORMAL.equals(effectType) && !HVEEffect.HVEEffectType.FILTER.equals(effectType) && !HVEEffect.HVEEffectType.ADJUST.equals(effectType) && !HVEEffect.HVEEffectType.CHROMAKEY.equals(effectType)) {
                            // other effect types are not copied
                            continue;
                        }
                        freezeAsset.j0(next.copy(), effectType);
                    }
                    // The image spans start to start + 3000; for a startTime of 1000, N gets 1000
                    // and M gets 4000.
                    freezeAsset.N(start);

                    freezeAsset.M(3000L + start);

                    freezeAsset.listener = lane.assetListener;
                    freezeAsset.f_3 = lane.laneIndex;
                } else {
                    LogUtils.logInfo("Asset must be video asset");
                }
            }
        } else {
            String message = "insertFreezeAnimation invalid assetIndex: ";
            StringUtils2.logWithInt(message, index);
        }

        if (freezeAsset == null) {
            return false;
        }

        ArrayList tokens = this.undoTokens;
        WeakReference<HuaweiVideoEditor> editorRef = editorRef3;
        long insert = this.insertTime;

        if (replay) {
            // Replay splits by asset object, taking whatever item now sits at index in the lane's
            // list, rather than splitting by index through splitAsset.
            if (!lane.splitAssetAt((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) laneAssets.get(index), insert)) {
                return false;
            }
        } else {
            if (!lane.splitAsset(index, insert)) {
                return false;
            }
            HuaweiVideoEditor refEditor = editorRef.get();
            if (refEditor != null) {
                // Taken right after the lane call, and skipped if the editor is gone.
                tokens.add(refEditor.b_4.popUndo());
            }
        }

        // Replay places the image by startTime with an explicit length of 3000, the same span set
        // through M above.
        if (replay) {
            lane.insertAsset(freezeAsset, this.startTime, 3000L);
        } else {
            lane.addImageAsset(freezeAsset, start);
            HuaweiVideoEditor refEditor = editorRef.get();
            if (refEditor != null) {
                tokens.add(refEditor.b_4.popUndo());
            }
        }
        return true;
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        return true;
    }

    @Override
    public final boolean canRecord() {
        return insertFreeze(false);
    }

    @Override
    public final boolean isDisabled() {
        return insertFreeze(true);
    }

    @Override
    public final boolean isLocked() {
        ArrayList tokens = this.undoTokens;
        // Walks the tokens last to first, so the image placement's token is handled before the
        // split's. It returns true whatever they return.
        for (int index = tokens.size() - 1; index >= 0; index--) {
            ((HistoryEntry) tokens.get(index)).isLocked();
        }
        return true;
    }
}
