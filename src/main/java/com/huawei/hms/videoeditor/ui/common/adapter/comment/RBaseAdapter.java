package com.huawei.hms.videoeditor.ui.common.adapter.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;

import java.util.ArrayList;
import java.util.List;

import comment.listeners.CommentLongClickListener;
import comment.listeners.CommentTouchListener;

/**
 * The base of the video editor's list adapters: the header views before the items, and the
 * listener told of a touch on an item (its place among the items and in the list) and of a long
 * press on one.
 */
public abstract class RBaseAdapter extends RecyclerView.Adapter<RViewHolder> {
    /** The header views before the items. */
    public final List<View> headerViews = new ArrayList<>();

    public ItemListener itemListener;

    /** What an item's touch and long press tell. */
    public interface ItemListener {
        void onItemTouch(int itemPosition, int adapterPosition);

        void onItemLongClick();
    }

    /** Hands a new holder's touches and long presses to the listener. */
    public final RViewHolder listen(RViewHolder holder) {
        holder.itemView.setOnTouchListener(new CommentTouchListener(this, holder));
        holder.itemView.setOnLongClickListener(new CommentLongClickListener(this, holder));
        return holder;
    }
}
