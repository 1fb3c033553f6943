package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

/**
 * The waveform of one audio asset on its lane row.
 */
public class WaveTrackView extends BaseWaveTrackView {
    /**
     * A rectangle of the view that keeps the selection when tapped.
     */
    public static final class TouchRegion {
        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    public boolean longPressed = false;

    public int currentIndex = -1;

    public WaveTrackView(Activity activity, EditTrackViewModel viewModel) {
        super(activity, viewModel, 0);
    }

    /**
     * Takes the place and length of the asset on the timeline.
     */
    public final void setAsset(AudioAsset audioAsset) {
        asset = audioAsset;
        trackId = audioAsset.assetId;
        startOffset = audioAsset.startTime;
        duration = audioAsset.endTime - audioAsset.startTime;
        setStartTime(startTime);
        postInvalidate();
    }

    public final void setLongPressed(boolean pressed) {
        longPressed = pressed;
        highlighted = pressed || (trackId != null && trackId.equals(selectedId));
        postInvalidate();
    }

    /**
     * A drag of an edge only changes the drawn track; the asset keeps its place.
     */
    @Override
    public final void commitDrag(long pendingShift, int dragEdge) {
        this.pendingShift = 0;
        this.dragEdge = -1;
        postInvalidate();
    }

    @Override
    public final void updateSegment(int index) {
        currentIndex = index;
    }

    @Override
    public final int getCurrentIndex() {
        return currentIndex;
    }
}
