/*
 * Scroll listener that, on every scroll callback, reapplies the fragment's current zoom mode and
 * tick width from the track view model.
 */
package editor.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;

/**
 * 时间轴同步监听类
 */
public final class EditPreviewTimeSyncListener extends RecyclerView.OnScrollListener {
    public final EditPreviewFragment fragment;

    public EditPreviewTimeSyncListener(EditPreviewFragment editPreviewFragment) {
        super();
        this.fragment = editPreviewFragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
        super.onScrolled(recyclerView, i, i1);
        // Needs track data and an adapter whose refreshed entry list has at least 3 items; with
        // fewer, scrolling changes nothing. refreshEntries is called on every scroll event.
        if (this.fragment.trackData != null && this.fragment.lineAdapter != null &&
                this.fragment.lineAdapter.trackData.refreshEntries().size() >= 3) {
            // Each value is applied only if its LiveData exists and holds a value; the zoom level
            // is applied with the flag set to true.
            if (this.fragment.editTrackViewModel.modeLiveData != null && this.fragment.editTrackViewModel.modeLiveData.getValue() != null) {
                this.fragment.applyZoomLevel(this.fragment.editTrackViewModel.modeLiveData.getValue().intValue(), true);
            }
            if (this.fragment.editTrackViewModel.volumeLiveData != null && this.fragment.editTrackViewModel.volumeLiveData.getValue() != null) {
                this.fragment.applyTickWidth(this.fragment.editTrackViewModel.volumeLiveData.getValue().doubleValue());
            }
        }
    }
}
