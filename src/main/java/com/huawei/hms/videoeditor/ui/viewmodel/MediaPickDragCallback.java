/*
 * ItemTouchHelper callback that lets the user long-press and drag items of the selected-media
 * strip sideways. onMove swaps the entry in the activity's selectedItems and in the selection
 * manager's selectedMedia together so both lists keep the same order, then tells the adapter to
 * move the view. clearView runs when a drag ends and renumbers each MediaData so its index equals
 * its position plus one, notifying listeners only for entries whose number changed. The stored
 * adapter must be a MediaPickSelectAdapter whose move listener is a SelectedMediaListener, since
 * both are cast.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.materials.MediaSelectionManager;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MediaPickSelectAdapter;

import picker.SelectedMediaListener;

import java.util.ArrayList;
import java.util.Collections;

public class MediaPickDragCallback extends ItemTouchHelper.Callback {
    /**
     * Typed as the marker interface but assigned only from the constructor, and cast back to
     * MediaPickSelectAdapter before use.
     */
    public final ItemMoveAdapter adapter;

    public interface ItemMoveAdapter {
    }

    public MediaPickDragCallback(MediaPickSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView,
        @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so items can only be dragged, and only left or right.
        int swipeFlags = 0;
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
        @NonNull RecyclerView.ViewHolder target) {
        if (adapter != null) {
            // Collections.swap exchanges just these two positions; moving from 0 to 1 trades those
            // two entries and leaves the rest in place.
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            MediaPickSelectAdapter.OnItemMoveListener listener =
                ((MediaPickSelectAdapter) adapter).onItemMoveListener;
            if (listener != null) {
                MediaPickActivity activity = ((SelectedMediaListener) listener).activity;
                Collections.swap(activity.selectedItems, fromPosition, toPosition);
                Collections.swap(activity.selectionManager.selectedMedia, fromPosition, toPosition);
                activity.selectedAdapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true tells ItemTouchHelper the move took effect, so the dragged view
                // follows the finger.
                return true;
            }
        }
        // With no adapter or no listener the move is refused and the item stays where it was.
        return false;
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (adapter != null) {
            MediaPickSelectAdapter.OnItemMoveListener listener =
                ((MediaPickSelectAdapter) adapter).onItemMoveListener;
            if (listener != null) {
                MediaSelectionManager selectionManager = ((SelectedMediaListener) listener).activity.selectionManager;
                // Renumber the selected media (1-based) after dragging
                for (int i = 0; i < selectionManager.selectedMedia.size(); i++) {
                    ArrayList selectedMedia = selectionManager.selectedMedia;
                    MediaData data = (MediaData) selectedMedia.get(i);
                    // Example: after dragging the third item to the front, it sits at i = 0 with
                    // index 3, so 3 - 1 != 0 and it becomes 1; unchanged items trigger no
                    // notification.
                    if (data != null && data.index - 1 != i) {
                        data.index = i + 1;
                        selectionManager.notifyListeners(data);
                    }
                }
            }
        }
    }

}
