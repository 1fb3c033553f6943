/*
 * Mirrors scroll deltas from the list it is attached to onto the fragment's laneHeadList.
 */
package editor.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;

/**
 * 刻度线联动监听类
 */
public final class RulerScrollListener extends RecyclerView.OnScrollListener {
    public final EditPreviewFragment fragment;

    public RulerScrollListener(EditPreviewFragment editPreviewFragment) {
        super();
        this.fragment = editPreviewFragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
        super.onScrolled(recyclerView, i, i1);
        // Deltas are forwarded only while this list is dragging or settling; a programmatic
        // scrollBy leaves a list idle, so mirrored scrolls are not echoed back.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            this.fragment.laneHeadList.scrollBy(i, i1);
        }
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
    }
}
