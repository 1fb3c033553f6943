package comment.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.e;

public final class CommentTouchListener implements View.OnTouchListener {
    public final e adapter;
    public final RViewHolder holder;

    public CommentTouchListener(e adapter, RViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        e commentAdapter = this.adapter;
        if (commentAdapter.j != null) {
            RViewHolder rViewHolder = this.holder;
            // First argument is the adapter position minus the size of c, e.g. position 5 with c
            // holding 2 gives 3; the second argument is the raw position.
            commentAdapter.j.a(rViewHolder.getAdapterPosition() - commentAdapter.c.size(), rViewHolder.getAdapterPosition());
        }
        // Returning false leaves the touch unconsumed, so clicks and long clicks on the row still
        // fire.
        return false;
    }
}
