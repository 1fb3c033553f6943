package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipViewModel;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.MainLineRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.SoundRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.WaveTrackRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.viewmodel.AssetListHolder;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import app.dispatch.ChangeDispatcher;
import app.dispatch.FragmentLiveDataObserver;
import editor.callback.EditPreviewLayoutListener;
import editor.callback.EditPreviewScaleListener;
import editor.callback.EditPreviewTimeSyncListener;
import editor.callback.FragmentCallbackAdapter;
import editor.callback.RulerScrollListener;
import editor.callback.TrackScrollListener;
import timeline.TimelineScale;

/**
 * The track area of the clip editor: the time ruler above the lanes' waveforms, scrolled together
 * sideways, and the lane heads beside them. The play position sits at the middle of the screen.
 */
public class EditPreviewFragment extends BaseFragment {
    /** Read by the merged observers before their cast; no line shows more. */
    public static int H;

    /** host activity */
    public AudioClipsActivity clipsActivity;
    /** timeline state */
    public EditTrackViewModel editTrackViewModel;
    /** time ruler */
    public MLTimelineView timelineView;
    /** the lanes */
    public RecyclerView laneList;
    /** sideways scroller of the ruler and the lanes */
    public MainHorizontalScrollView scrollView;
    /** true while a pinch zoom runs */
    public boolean pinching;
    /** the lanes' rows */
    public MainLineRecyclerViewAdapter lineAdapter;
    /** the lane heads' rows */
    public SoundRecyclerViewAdapter laneHeadAdapter;
    /** share of the scroll kept when the ruler is laid out again during a pinch */
    public double scrollRatio = 1.0d;
    /** lane heads */
    public RecyclerView laneHeadList;

    /** The lane list whose decorations DispatchingObserver (4) redraws on a new selection. */
    public RecyclerView q;
    /** the track data shown */
    public AssetListHolder trackData;
    /** true from the end of a pinch until clearPinchEnded runs */
    public boolean pinchEnded;
    public final Runnable clearPinchEnded = () -> pinchEnded = false;
    /** true while the view scrolls to follow the play position rather than the user */
    public boolean following;
    /** the play position */
    public AudioClipViewModel clip;
    /** The one asset whose lane is shown alone; blank: every lane. */
    public String soloAssetId;
    /** The lanes\' wave rows of the lane list shown alone. */
    public WaveTrackRecyclerViewAdapter waveTrackAdapter;
    /**
     * The expanding layout of the merged design (ObserverDispatcher2 2): its two layouts, the play
     * controls' view, the lanes' header and the divider, and whether it pauses first. The written
     * timeline is one row of views and has none of them, so nothing sets them.
     */
    public ConstraintLayout C;
    public ConstraintLayout E;
    public View k;
    public View D;
    public boolean u;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_preview;
    }

    @Override
    public void bindViews(View view) {
        timelineView = view.findViewById(R.id.timeline_view);
        laneList = view.findViewById(R.id.rv_tracks);
        scrollView = view.findViewById(R.id.hsv_track);
        laneHeadList = view.findViewById(R.id.rv_lane_heads);
    }

    @Override
    public void initViews() {
        clipsActivity = (AudioClipsActivity) activity;
        editTrackViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        editTrackViewModel.previewFragment = this;
        timelineView.viewModel = editTrackViewModel;
        clip = new ViewModelProvider(activity, viewModelFactory).get(AudioClipViewModel.class);
        // the tracks take the ruler's scale, and its time 0 under the middle of the screen
        editTrackViewModel.modeLiveData.setValue(timelineView.zoomLevel);
        editTrackViewModel.volumeLiveData.setValue(timelineView.tickWidth);
        laneList.setPadding(timelineView.getPaddingLeft() - TrackViewFrameLayout.EDGE_OFFSET, 0, 0, 0);
        trackData = editTrackViewModel.assetListHolder;
        lineAdapter = new MainLineRecyclerViewAdapter((AudioClipsActivity) activity, trackData, editTrackViewModel);
        laneList.setLayoutManager(new LinearLayoutManager(activity));
        laneList.setAdapter(lineAdapter);
        laneHeadAdapter = new SoundRecyclerViewAdapter((AudioClipsActivity) activity, trackData, editTrackViewModel);
        laneHeadList.setLayoutManager(new LinearLayoutManager(activity));
        laneHeadList.setAdapter(laneHeadAdapter);
        // the lane heads show while laneHeadsVisibleLiveData is true (FragmentLiveDataObserver 1); the toolbar's button (DialogClickListener 1) flips it
        editTrackViewModel.laneHeadsVisibleLiveData.observe(this, new FragmentLiveDataObserver(this, 1));
    }

    @Override
    public void initData() {
        editTrackViewModel.trackDataLiveData.observe(this, holder -> {
            trackData = holder;
            lineAdapter.notifyDataSetChanged();
            laneHeadAdapter.notifyDataSetChanged();
        });
        editTrackViewModel.durationLiveData.observe(this, length -> {
            timelineView.duration = length;
            timelineView.updateLabels();
            timelineView.requestLayout();
        });
        // the tracks follow the play position (not during a pinch), played or chosen (-1: none)
        editTrackViewModel.positionLiveData.observe(this, new ChangeDispatcher(this, 2));
    }

    @Override
    public void initListener() {
        scrollView.scaleStateListener = new EditPreviewScaleListener(this);
        laneHeadAdapter.callback = new FragmentCallbackAdapter(this);
        timelineView.addOnLayoutChangeListener(new EditPreviewLayoutListener(this));
        laneList.addOnScrollListener(new RulerScrollListener(this));
        laneHeadList.addOnScrollListener(new TrackScrollListener(this));
        laneList.addOnScrollListener(new EditPreviewTimeSyncListener(this));
        scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!following && !pinching && editTrackViewModel.audioEditor != null) {
                // stops at the timeline's end; the time shows on the play control
                long time = Math.min(timeAt(scrollX), editTrackViewModel.timeline.endTime);
                editTrackViewModel.seekTime = time;
                editTrackViewModel.audioEditor.g(time);
                editTrackViewModel.positionLiveData.setValue(time);
                clip.b.setValue(time);
            }
        });
    }

    /**
     * Applies a zoom level to the ruler and the tracks; refresh also redraws the lanes.
     */
    public final void applyZoomLevel(int zoomLevel, boolean refresh) {
        timelineView.zoomLevel = zoomLevel;
        timelineView.updateLabels();
        if (refresh) {
            lineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the width of one ruler unit.
     */
    public final void applyTickWidth(double tickWidth) {
        timelineView.tickWidth = tickWidth;
        timelineView.invalidate();
    }

    /**
     * Scrolls so that the time is under the play position.
     */
    public final void scrollToTime(long time) {
        following = true;
        scrollView.scrollTo((int) (time / TimelineScale.durationPerUnit(timelineView.zoomLevel) * timelineView.tickWidth), 0);
        following = false;
    }

    /** Hands the play time to the track views of one lane row: the time their dragged edges snap to. */
    public static void setRowStartTime(long time, TrackViewFrameLayout layout) {
        if (layout == null) {
            return;
        }
        for (int index = 0; index < layout.getChildCount(); index++) {
            if (layout.getChildAt(index) instanceof BaseTrackView) {
                ((BaseTrackView) layout.getChildAt(index)).setStartTime(time);
            }
        }
    }

    /** the time under the play position at the scroll x */
    public final long timeAt(int scrollX) {
        return (long) (scrollX / timelineView.tickWidth * TimelineScale.durationPerUnit(timelineView.zoomLevel));
    }
}
