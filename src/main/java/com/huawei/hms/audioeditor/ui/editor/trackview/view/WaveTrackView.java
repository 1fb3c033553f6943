package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import audio.VolumeKeyframe;

import java.util.List;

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

    public final Paint wavePaint = new Paint();

    public WaveTrackView(Activity activity, EditTrackViewModel viewModel) {
        super(activity, viewModel, 0);
        wavePaint.setColor(activity.getColor(R.color.wave_line_color));
        wavePaint.setStrokeWidth(2);
    }

    /**
     * Takes the place and length of the asset on the timeline.
     */
    public final void setAsset(AudioAsset audioAsset) {
        asset = audioAsset;
        trackId = audioAsset.l;
        startOffset = audioAsset.startTime;
        duration = audioAsset.endTime - audioAsset.startTime;
        setStartTime(startTime);
        postInvalidate();
    }

    /**
     * As wide as the asset reaches on the timeline, with its edge handles.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((int) (getLeftX() + getTrackWidth() + edgePadding * 2), getMeasuredHeight());
    }

    /**
     * Draws the loaded wave points as bars over the asset's span, as high as their share of full scale.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<VolumeKeyframe> points = visibleWaves;
        if (points == null || duration <= 0) {
            return;
        }
        float left = getLeftX() + edgePadding;
        float centerY = getMeasuredHeight() / 2f;
        for (VolumeKeyframe point : points) {
            float x = (float) (left + (point.timeMillis - baseTime) * getTrackWidth() / duration);
            float half = centerY * Math.abs(point.volume) / point.index;
            canvas.drawLine(x, centerY - half, x, centerY + half, wavePaint);
        }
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
