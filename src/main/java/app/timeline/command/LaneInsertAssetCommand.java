/*
 * Undoable removal of the asset at a fixed index of a lane. apply and redo call lane.a with that
 * index, and undo puts a copy of the asset captured at construction back into the lane's e list.
 * Undo also sets the copy's muted flag from the lane's h and the engine. On AUDIO lanes it refuses
 * to reinsert where the copy would overlap a neighbour.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import app.audio.engine.AudioEngine;
import app.history.EditCommand;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LaneInsertAssetCommand extends EditCommand {
    public final HAELane lane;
    public final HAEAsset asset;
    public final AudioEngine timeline;
    public final int index;

    public LaneInsertAssetCommand(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane hAEAudioLane, int i, AudioEngine mutableAudioEngine) {
        super("\u5220\u9664");
        this.lane = hAEAudioLane;
        this.index = i;
        // The asset is captured before any removal. Undo copies it each time, so repeated
        // undo/redo cycles insert fresh copies rather than this object.
        this.asset = hAEAudioLane.f(i);
        this.timeline = mutableAudioEngine;
    }

    @Override
    public final boolean undo() {
        AudioAsset d2 = (AudioAsset) this.asset.copy();
        AudioEngine mutableAudioEngine = this.timeline;
        if (mutableAudioEngine != null) {
            HAELane hAEAudioLane = this.lane;
            int i = ((com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) hAEAudioLane).h;
            boolean z = true;
            // muted is set false for lane h 3, or for h 0 when the engine has no special lane, and
            // true otherwise. Without a timeline it is left as it was.
            if (i == 3 || (i == 0 && !mutableAudioEngine.hasSpecialLane())) {
                z = false;
            }
            d2.muted = z;
        }
        CopyOnWriteArrayList<HAEAsset> copyOnWriteArrayList = this.lane.e;
        int i2 = this.index;
        // The index must lie in 0..size, and index == size appends with no overlap check. Example:
        // with size 4 and index 2, an asset at 1 ending at 5000 and a copy starting at 4800 give
        // false.
        if (i2 <= copyOnWriteArrayList.size() && i2 >= 0 && d2 != null) {
            if (i2 == this.lane.e.size()) {
                this.lane.e.add(d2);
            } else {
                HAELane hAEAudioLane2 = this.lane;
                if (hAEAudioLane2.c == HAELane.HAELaneType.AUDIO) {
                    // the restored asset must not overlap its neighbours
                    if (i2 >= 1 && d2.startTime < copyOnWriteArrayList.get(i2 - 1).endTime) {
                        return false;
                    }
                    if (d2.endTime > copyOnWriteArrayList.get(i2).startTime) {
                        return false;
                    }
                }
                this.lane.e.add(i2, d2);
            }
            // e and d run on the lane only after a successful insertion.
            this.lane.e();
            this.lane.d();
            return true;
        }
        Objects.toString(d2);
        return false;
    }

    @Override
    public final boolean apply() {
        return this.lane.a(this.index);
    }

    @Override
    public final boolean redo() {
        return this.lane.a(this.index);
    }
}
