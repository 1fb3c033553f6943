/*
 * Forwards a long press on a comment list row to the adapter's item listener, if one is set. The
 * listener is read from the adapter when the press happens, not when this object is built.
 */
package comment.listeners;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RBaseAdapter;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final RBaseAdapter adapter;
    public final RViewHolder holder;

    public CommentLongClickListener(RBaseAdapter commentAdapter, RViewHolder rViewHolder) {
        this.adapter = commentAdapter;
        this.holder = rViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        RBaseAdapter commentAdapter = this.adapter;
        if (commentAdapter.itemListener != null) {
            RViewHolder rViewHolder = this.holder;
            rViewHolder.getAdapterPosition();
            commentAdapter.headerViews.size();
            RBaseAdapter.ItemListener listener = commentAdapter.itemListener;
            rViewHolder.getAdapterPosition();
            // The callback receives no position or view, only the fact that a long press happened.
            listener.onItemLongClick();
        }
        // Returning false leaves the long press unconsumed, so the view's other handling of it
        // still runs.
        return false;
    }
}
