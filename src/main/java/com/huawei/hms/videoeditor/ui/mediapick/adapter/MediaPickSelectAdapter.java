/*
 * Shows the picked MediaData of selectedList in list order, each as a Glide cover. The delete
 * button gets a DialogClickListener and the whole thumbnail a FileActionClickListener, both built
 * with action 0 and given this adapter, the row's holder and its item. The adapter implements
 * MediaPickDragCallback.ItemMoveAdapter, so the drag callback can reorder rows through it. The
 * list belongs to the caller, so the caller must notify the adapter of any change it makes to it.
 */
package com.huawei.hms.videoeditor.ui.mediapick.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.viewmodel.MediaPickDragCallback;

import java.util.List;

import app.ui.materials.MediaSelectionManager;
import dalnetia.listener.DialogClickListener;
import dalnetia.listener.FileActionClickListener;

/**
 * The strip of picked media under the lists, in pick order; each thumbnail has a button that
 * puts it back.
 */
public class MediaPickSelectAdapter extends RecyclerView.Adapter<MediaPickSelectAdapter.ViewHolder>
    implements MediaPickDragCallback.ItemMoveAdapter {
    public final Activity activity;
    /**
     * The caller's list, held by reference: the row count and the items bound both come from it.
     */
    public final List<MediaData> selectedList;
    public final MediaSelectionManager selectionManager;
    /**
     * Set by the owner after construction; the constructor leaves it null.
     */
    public OnItemMoveListener onItemMoveListener;
    /** The picker that a tap on a thumbnail opens the preview for; null for none. */
    public Activity previewHost;

    /** Told of the strip's reordering (MediaPickDragCallback reaches the picker through it). */
    public interface OnItemMoveListener {
    }

    public MediaPickSelectAdapter(Activity activity, List<MediaData> selectedList,
        MediaSelectionManager selectionManager) {
        this.activity = activity;
        this.selectedList = selectedList;
        this.selectionManager = selectionManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_media_pick_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows map one to one onto selectedList, so position 0 is the item picked first.
        MediaData mediaData = selectedList.get(position);
        Glide.with(activity).load(mediaData.coverUri).into(holder.cover);
        // The item and holder are captured now; a listener that removes a row must find it again
        // through the list, because positions shift after a removal.
        holder.delete.setOnClickListener(new DialogClickListener(0, this, holder, mediaData));
        holder.itemView.setOnClickListener(new FileActionClickListener(0, this, mediaData, holder));
    }

    @Override
    public int getItemCount() {
        // Must stay equal to selectedList's size at each notify, or RecyclerView's view of the
        // rows goes out of step.
        return selectedList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final View delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.media_pick_select_cover);
            delete = itemView.findViewById(R.id.media_pick_select_delete);
        }
    }
}
