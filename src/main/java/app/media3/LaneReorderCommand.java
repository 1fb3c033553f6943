/*
 * History entry that reorders a lane's assets by an index list and can undo it. canRecord performs
 * the first reorder and snapshots what undo needs, isDisabled reapplies the same order as redo,
 * and isLocked puts back the saved effects and applies the inverse order. tryMerge reports success
 * without combining anything.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LaneReorderCommand extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.lane.Lane lane;

    public final List<Integer> newOrder;

    public final ArrayList savedEffects = new ArrayList();

    public final ArrayList restoreIndexes = new ArrayList();

    public LaneReorderCommand(com.huawei.hms.videoeditor.sdk.lane.Lane lane, ArrayList order) {
        super(19, lane.m);
        this.lane = lane;
        this.newOrder = order;
    }

    @Override
    public final boolean canRecord() {
        // restoreIndexes[i] is the position of i within newOrder, so newOrder [2,0,1] gives
        // [1,2,0]. Effects are copied before the reorder, and each copy's "from" value is remapped
        // the same way, so "from" 0 becomes 1; a value absent from newOrder maps to -1.
        Iterator iterator;
        for (int intValue = 0; intValue < this.lane.e_3.size(); intValue++) {
            restoreIndexes.add(newOrder.indexOf(intValue));
        }

        iterator = this.lane.h.iterator();

        while (iterator.hasNext()) {
            savedEffects.add(((HVEEffect) iterator.next()).copy());
        }

        lane.reorderAssets(newOrder);
        for (iterator = savedEffects.iterator(); iterator.hasNext(); ) {
            HVEEffect next = (HVEEffect) iterator.next();

            next.setIntVal(newOrder.indexOf(next.getIntVal("from")), "from");
        }
        return true;
    }

    @Override
    public final boolean isDisabled() {
        lane.reorderAssets(newOrder);
        return true;
    }

    @Override
    public final boolean isLocked() {
        lane.h.clear();
        lane.h.addAll(savedEffects);
        lane.reorderAssets(restoreIndexes);
        return true;
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        return true;
    }
}
