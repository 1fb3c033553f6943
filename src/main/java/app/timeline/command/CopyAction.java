/*
 * Undoable command that places a copy of an asset on a lane at a chosen start time, with a length
 * taken from the source asset's endTime minus its startTime. apply and redo make the same lane.c
 * call. apply also stores the placed copy's e value as index, which undo passes to lane.a, so undo
 * depends on an earlier successful apply.
 */
package app.timeline.command;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.history.EditCommand;

public final class CopyAction extends EditCommand {
    public final HAELane lane;
    public final HAEAsset sourceAsset;
    public final HAEAsset asset;
    public final long startTime;
    public int index;

    public CopyAction(HAELane lane, HAEAsset sourceAsset, HAEAsset copyAsset, long startTime) {
        super("复制");
        this.lane = lane;
        this.sourceAsset = sourceAsset;
        this.asset = copyAsset;
        this.startTime = startTime;
    }

    @Override
    public final boolean apply() {
        // The length comes from the source asset; for example, start 2000 and end 5000 give 3000.
        boolean added = lane.c(asset, startTime, sourceAsset.endTime - sourceAsset.startTime);
        if (added) {
            // Find the inserted copy by its id to remember its index for undo
            String id = asset.l;
            HAEAsset found = null;
            if (!TextUtils.isEmpty(id)) {
                CopyOnWriteArrayList<?> assets = lane.e;
                if (assets.size() > 0) {
                    Iterator<?> iterator = assets.iterator();
                    while (iterator.hasNext()) {
                        HAEAsset candidate = (HAEAsset) iterator.next();
                        // The search runs over the lane's e list and compares l values ignoring
                        // case, stopping at the first match. An empty id skips the search.
                        if (candidate.l.equalsIgnoreCase(id)) {
                            found = candidate;
                            break;
                        }
                    }
                }
            }
            // The index is recorded only when lane.c reports success; redo does not update it.
            index = found.e;
        }
        return added;
    }

    @Override
    public final boolean redo() {
        return lane.c(asset, startTime, sourceAsset.endTime - sourceAsset.startTime);
    }

    @Override
    public final boolean undo() {
        return lane.a(index);
    }
}
