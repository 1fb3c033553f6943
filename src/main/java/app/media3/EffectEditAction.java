/*
 * Records binding a transition effect at a track index of a lane as a history entry. The
 * constructor keeps the requested type, index and time as currentState. canRecord also saves any
 * effect already at that index as previousState. isDisabled binds currentState again, and isLocked
 * restores previousState or removes the transition.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

public final class EffectEditAction extends HistoryEntry {

    public final com.huawei.hms.videoeditor.sdk.lane.Lane lane;
    public HVEEffect effectInstance;
    public EffectState currentState;
    public EffectState previousState;

    public EffectEditAction(com.huawei.hms.videoeditor.sdk.lane.Lane lane, HVEEffect.Descriptor type, int index, long time) {
        super(31, lane.m);
        EffectState e = new EffectState();
        e.time = time;
        e.trackIndex = index;
        e.type = type;
        currentState = e;
        this.lane = lane;
    }

    @Override
    public final boolean canRecord() {
        // Finds the first effect in lane.h whose "from" value equals the track index, and saves
        // its descriptor and duration as previousState. With no match, previousState stays null.
        for (int i = 0; i < lane.h.size(); i++) {
            HVEEffect effect = (HVEEffect) lane.h.get(i);
            if (effect.getIntVal("from") == currentState.trackIndex) {
                EffectState e = new EffectState();
                e.trackIndex = currentState.trackIndex;
                e.time = effect.getDuration();
                e.type = effect.descriptor;
                previousState = e;
                break;
            }
        }
        // The bound effect is kept in effectInstance, which tryMerge takes from a newer entry.
        effectInstance = lane.bindTransitionEffect(currentState.type,
                currentState.trackIndex,
                currentState.time);
        return true;
    }

    @Override
    public final boolean isDisabled() {
        lane.bindTransitionEffect(currentState.type,
                currentState.trackIndex,
                currentState.time);
        return true;
    }

    @Override
    public final boolean isLocked() {
        // With no prior effect recorded, the transition at the track index is removed instead of
        // reapplying an older state.
        if (previousState != null) {
            lane.bindTransitionEffect(previousState.type,
                    previousState.trackIndex,
                    previousState.time);
        } else {
            lane.removeTransitionEffect(currentState.trackIndex);
        }
        return true;
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        // Takes the other entry's target state and effect but keeps this entry's previousState, so
        // one restore returns to the state before both edits. consumed is set even when other is a
        // different type.
        if (other instanceof EffectEditAction) {
            EffectEditAction o = ((EffectEditAction) other);
            currentState = o.currentState;
            effectInstance = o.effectInstance;
        }
        consumed = true;
        return true;
    }

    public static final class EffectState {

        public HVEEffect.Descriptor type;
        public int trackIndex;
        public long time;

    }

}
