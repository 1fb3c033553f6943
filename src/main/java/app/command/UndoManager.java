package app.command;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import util.StringUtils2;

import app.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

import menu.listener.PlayControlListener;
import menu.listener.PlayControlRunnable;

/**
 * Keeps undo and redo history for one editor, held weakly. While batching is set, record()
 * collects entries in pending until endBatch() runs.
 */
public final class UndoManager {
    
    public final WeakReference<HuaweiVideoEditor> editorRef;
    
    public final Stack<HistoryEntry> undoStack = new Stack<>();
    
    public final Stack<HistoryEntry> redoStack = new Stack<>();
    
    public interface StateListener {
    }

    public StateListener listener;

    
    /**
     * Filled only while batching is true; emptied by endBatch().
     */
    public final ArrayList<HistoryEntry> pending = new ArrayList<>();
    
    public volatile boolean batching = false;
    
    public volatile boolean paused = false;

    public UndoManager(HuaweiVideoEditor editor) {
        this.editorRef = new WeakReference<>(editor);
    }

    // Keeps at most 30 entries, dropping the oldest ones first.
    public static void trimStack(Stack<?> stack) {
        while (stack.size() > 30) {
            // Index 0 is the bottom of the Stack, so the oldest entries go first.
            stack.remove(0);
        }
        StringUtils2.builder("size = ").append(stack.size());
        int level = LogUtils.level;
    }
    
    /**
     * Folds the top entry into the deepest entry of the unconsumed same-group run below it. Run
     * entries in between are dropped. Example: [X, A1, A2, A3], all group g, becomes [X, A1], with
     * A3 merged into A1 and A2 gone.
     */
    public final void mergeLast() {
        if (undoStack.isEmpty()) {
            return;
        }
        // A lone entry is only marked consumed, never merged.
        if (undoStack.size() == 1) {
            HistoryEntry entry = undoStack.get(0);
            entry.consumed = true;
            return;
        }
        HistoryEntry lastEntry = undoStack.pop();
        
        int count = 0;
        for (int i = undoStack.size() - 1; i >= 0; i--) {
            HistoryEntry e = undoStack.get(i);
            if (e.groupId != lastEntry.groupId || e.consumed) {
                break;
            }
            count++;
        }
        
        HistoryEntry targetEntry = null;
        for (int i = 0; i < count; i++) {
            targetEntry = undoStack.pop();
        }
        
        // With no matching run, the top entry goes back marked consumed, and listeners are not
        // notified.
        if (targetEntry == null) {
            lastEntry.consumed = true;
            undoStack.push(lastEntry);
        } else {
            boolean success = targetEntry.tryMerge(lastEntry);
            targetEntry.consumed = success;
            undoStack.push(targetEntry);
            trimStack(undoStack);
            notifyHistoryChanged();
        }
    }

    
    /**
     * Flushes the batch: keeps the first entry per groupId, in first-seen order. Later entries of that group are
     * merged into it and dropped even when the merge fails. The last group seen ends on top.
     */
    public final void endBatch() {
        LinkedHashMap<Integer, HistoryEntry> grouped = new LinkedHashMap<>();
        for (HistoryEntry entry : pending) {
            if (grouped.containsKey(entry.groupId)) {
                HistoryEntry existing = grouped.get(entry.groupId);
                if (existing != null) {
                    boolean merged = existing.tryMerge(entry);
                    existing.consumed = merged;
                }
            } else {
                grouped.put(entry.groupId, entry);
            }
        }
        
        for (Map.Entry<Integer, HistoryEntry> entry : grouped.entrySet()) {
            undoStack.push(entry.getValue());
        }

        trimStack(undoStack);
        pending.clear();
        batching = false;
        notifyHistoryChanged();
    }

    
    /**
     * Tells the play bar the undo and redo counts. Counts are read on the calling thread and posted to the UI thread. The listener must be a
     * PlayControlListener or the cast throws. Nothing is posted unless the context is an Activity.
     */
    public final void notifyHistoryChanged() {
        StateListener listener = this.listener;
        if (listener != null) {
            int undoCount = undoStack.size();
            int redoCount = redoStack.size();
            PlayControlListener playControlListener = (PlayControlListener) listener;
            Context context = playControlListener.view.getContext();
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new PlayControlRunnable(playControlListener, undoCount, redoCount));
            }
        }
    }

    
    /**
     * Returns null when empty. The popped entry is not moved to redoStack here.
     */
    public final HistoryEntry popUndo() {
        if (undoStack.size() > 0) {
            HistoryEntry entry = undoStack.pop();
            notifyHistoryChanged();
            return entry;
        }
        return null;
    }

    
    /**
     * Relabels only the top entry; does nothing when the stack is empty.
     */
    public final void setLabel(String label) {
        if (undoStack.isEmpty()) {
            return;
        }
        HistoryEntry top = undoStack.peek();
        if (top != null) {
            top.label = label;
        }
    }

}
