/*
 * Mirrors scroll deltas from the list it is attached to onto the fragment's laneList, keeping the
 * two lists aligned.
 */
package editor.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;

/**
 * 轨道与时间轴联动监听类
 */
public final class TrackScrollListener extends RecyclerView.OnScrollListener {
    public final EditPreviewFragment fragment;

    public TrackScrollListener(EditPreviewFragment editPreviewFragment) {
        super();
        this.fragment = editPreviewFragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
        super.onScrolled(recyclerView, i, i1);
        // Only dragged or settling scrolls pass this check; scrollBy on laneList does not change
        // its state, so any mirroring listener there sees that scroll as idle.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            this.fragment.laneList.scrollBy(i, i1);
        }
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
    }
}
