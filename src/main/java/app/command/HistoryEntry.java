/*
 * Abstract undo record that stores, per property name, a KeyFrameHolder holding two keyframe sets.
 * applyBefore() passes a holder's cachedKeyFrames set to the target's SDK keyframe handle through
 * t(), and applyAfter() passes its keyFrames set the same way. execute() first asks the subclass
 * through canRecord(). If the editor is still reachable and its UndoManager is not paused, it
 * clears redo history, then queues the entry in the batch or pushes it onto the undo stack, trims,
 * and notifies listeners. mergeFrom() folds another entry's states into this one, and subclasses
 * decide locking, disabling and merging.
 */
package app.command;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.keyframe.KeyFrameOwner;
import app.keyframe.KeyFrameTrack;
import app.preview.ValueHolder;
import app.media3.KeyFrameHolder;

public abstract class HistoryEntry {
    /**
     * UndoManager folds together entries that share a groupId, both in endBatch() and in
     * mergeLast().
     */
    public final int groupId;
    public String label;
    /**
     * Held weakly so an entry does not keep the editor alive; once the editor is collected,
     * execute() records nothing.
     */
    public WeakReference<HuaweiVideoEditor> editorRef;
    public final HashMap<String, KeyFrameHolder> states = new HashMap<>();
    /**
     * UndoManager sets this to the result of tryMerge(); mergeLast() stops gathering entries when
     * it reaches one with this set.
     */
    public boolean consumed = false;

    /**
     * Leaves label null; UndoManager.setLabel() can fill it in later for the top entry.
     */
    public HistoryEntry(int groupId, WeakReference<HuaweiVideoEditor> editorRef) {
        this.groupId = groupId;
        this.editorRef = editorRef;
    }

    public HistoryEntry(int groupId, String label, WeakReference<HuaweiVideoEditor> editorRef) {
        this.groupId = groupId;
        this.label = label;
        this.editorRef = editorRef;
    }

    public final void putState(String property, KeyFrameHolder state) {
        states.put(property, state);
    }

    /**
     * Does nothing if no state was put for the property, if the holder is neither a KeyFrameTrack
     * nor a KeyFrameOwner, or if its handle is null. The KeyFrameTrack case is checked first.
     */
    public final void applyBefore(String property, Object holder) {
        KeyFrameHolder state = states.get(property);
        if (state != null) {
            if (holder instanceof KeyFrameTrack && ((KeyFrameTrack) holder).getKeyFrameHandle() != null) {
                KeyFrameTrack keyFrameTrack = (KeyFrameTrack) holder;
                com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameHandle = keyFrameTrack.getKeyFrameHandle();
                keyFrameHandle.t(state.cachedKeyFrames);
            } else if (holder instanceof KeyFrameOwner && ((KeyFrameOwner) holder).getKeyFrameHandle() != null) {
                KeyFrameOwner keyFrameOwner = (KeyFrameOwner) holder;
                com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameHandle = keyFrameOwner.getKeyFrameHandle();
                keyFrameHandle.t(state.cachedKeyFrames);
            }
        }
    }

    /**
     * Makes the same checks as applyBefore() but passes the keyFrames set instead of
     * cachedKeyFrames.
     */
    public final void applyAfter(String property, Object holder) {
        KeyFrameHolder state = states.get(property);
        if (state != null) {
            if (holder instanceof KeyFrameTrack && ((KeyFrameTrack) holder).getKeyFrameHandle() != null) {
                KeyFrameTrack keyFrameTrack = (KeyFrameTrack) holder;
                com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameHandle = keyFrameTrack.getKeyFrameHandle();
                keyFrameHandle.t(state.keyFrames);
            } else if (holder instanceof KeyFrameOwner && ((KeyFrameOwner) holder).getKeyFrameHandle() != null) {
                KeyFrameOwner keyFrameOwner = (KeyFrameOwner) holder;
                com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrameHandle = keyFrameOwner.getKeyFrameHandle();
                keyFrameHandle.t(state.keyFrames);
            }
        }
    }

    public abstract boolean canRecord();

    public abstract boolean isLocked();

    public abstract boolean isDisabled();

    public abstract boolean tryMerge(HistoryEntry newEntry);

    /**
     * Example: this entry holds alpha, and the other holds alpha and scale. Alpha keeps its
     * keyFrames but takes the other's cachedKeyFrames, while scale's holder object is added as is.
     * Keys mapped to null are skipped.
     */
    public final void mergeFrom(HistoryEntry otherEntry) {
        HashMap<String, KeyFrameHolder> newStates = new HashMap<>();
        for (String key : otherEntry.states.keySet()) {
            KeyFrameHolder keyFrameHolder = otherEntry.states.get(key);
            if (keyFrameHolder == null) {
                continue;
            }
            KeyFrameHolder existingKeyFrameHolder = states.get(key);
            if (existingKeyFrameHolder != null) {
                existingKeyFrameHolder.cachedKeyFrames = keyFrameHolder.cachedKeyFrames;
            } else {
                newStates.put(key, keyFrameHolder);
            }
        }
        states.putAll(newStates);
    }

    /**
     * Returns the canRecord() result even when nothing was stored because the editor is gone or
     * the manager is paused.
     */
    public final boolean execute() {
        boolean canRecord = canRecord();
        if (canRecord) {
            HuaweiVideoEditor editor = null;
            if (editorRef != null) {
                editor = editorRef.get();
            }
            if (editor != null) {
                UndoManager manager = editor.b_4;
                // A paused manager drops the entry, and its redo stack stays as it was.
                if (!manager.paused) {
                    // A new entry invalidates everything that could be redone.
                    while (!manager.redoStack.isEmpty()) {
                        manager.redoStack.pop();
                    }
                    // In a batch, the entry waits in pending until endBatch() groups it and pushes
                    // it.
                    if (manager.batching) {
                        manager.pending.add(this);
                    } else {
                        manager.undoStack.push(this);
                    }
                    // Only undoStack is trimmed; pending entries are trimmed when b() (the flush)
                    // pushes them.
                    UndoManager.trimStack(manager.undoStack);
                    manager.notifyHistoryChanged();
                }
            }
        }
        return canRecord;
    }

}
