/*
 * Passes a click on a track row to the row adapter's callback, with the row's position and the row
 * view's y offset.
 */
package click;

import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.MainLineRecyclerViewAdapter;

/**
 * Click on a row of the track list: the row's position goes to the adapter's position callback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final MainLineRecyclerViewAdapter.TrackViewHolder holder;
    public final View itemView;

    public ItemClickListener(int kind, MainLineRecyclerViewAdapter.TrackViewHolder holder, View itemView) {
        this.kind = kind;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        MainLineRecyclerViewAdapter adapter = (MainLineRecyclerViewAdapter) holder.getBindingAdapter();
        // The position is read at click time, so it stays right after rows move. -1
        // (RecyclerView.NO_POSITION) means the holder is detached or its position is pending, and
        // the click is dropped.
        int position = holder.getBindingAdapterPosition();
        if (adapter != null && adapter.callback != null && position != -1) {
            // getY is a float and the cast truncates it, so 120.7 becomes 120.
            adapter.callback.onPositionChanged(position, (int) itemView.getY());
        }
    }
}
