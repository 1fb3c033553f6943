/*
 * Handles a long press on a track by posting TRUE to the track view model's loading LiveData, but
 * only when the pressed view is a WaveTrackView and the track's dragEdge is -1.
 */
package app.dispatch2;

import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseWaveTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;

public final class TrackLongClickListener implements View.OnLongClickListener {
    public final BaseTrackView trackView;

    public TrackLongClickListener(BaseWaveTrackView baseWaveTrackView) {
        trackView = baseWaveTrackView;
    }

    @Override
    public final boolean onLongClick(View view2) {
        if (view2 instanceof WaveTrackView && trackView.dragEdge == -1) {
            trackView.viewModel.loadingLiveData.postValue(Boolean.TRUE);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
