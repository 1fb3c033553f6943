package comment.listeners;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.e;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final e adapter;
    public final RViewHolder holder;

    public CommentLongClickListener(e commentAdapter, RViewHolder rViewHolder) {
        this.adapter = commentAdapter;
        this.holder = rViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        e commentAdapter = this.adapter;
        if (commentAdapter.j != null) {
            RViewHolder rViewHolder = this.holder;
            rViewHolder.getAdapterPosition();
            commentAdapter.c.size();
            e.a_2 listener = commentAdapter.j;
            rViewHolder.getAdapterPosition();
            // The listener is only told that a long press happened; no position is passed to it.
            listener.c();
        }
        // Returning false leaves the long press unconsumed, so the view may still perform a click
        // when the finger lifts.
        return false;
    }
}
