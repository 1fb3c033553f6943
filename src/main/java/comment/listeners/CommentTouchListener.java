package comment.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RBaseAdapter;

public final class CommentTouchListener implements View.OnTouchListener {
    public final RBaseAdapter adapter;
    public final RViewHolder holder;

    public CommentTouchListener(RBaseAdapter adapter, RViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RBaseAdapter commentAdapter = this.adapter;
        if (commentAdapter.itemListener != null) {
            RViewHolder rViewHolder = this.holder;
            // First argument is the adapter position minus the number of header views, e.g. position 5
            // with 2 headers gives 3; the second argument is the raw position.
            commentAdapter.itemListener.onItemTouch(rViewHolder.getAdapterPosition() - commentAdapter.headerViews.size(), rViewHolder.getAdapterPosition());
        }
        // Returning false leaves the touch unconsumed, so clicks and long clicks on the row still
        // fire.
        return false;
    }
}
