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
    public AudioClipsActivity d;
    /** timeline state */
    public EditTrackViewModel e;
    /** time ruler */
    public MLTimelineView i;
    /** the lanes */
    public RecyclerView j;
    /** sideways scroller of the ruler and the lanes */
    public MainHorizontalScrollView l;
    /** true while a pinch zoom runs */
    public boolean m;
    /** the lanes' rows */
    public MainLineRecyclerViewAdapter n;
    /** the lane heads' rows */
    public SoundRecyclerViewAdapter A;
    /** share of the scroll kept when the ruler is laid out again during a pinch */
    public double v = 1.0d;
    /** lane heads */
    public RecyclerView z;

    /** The lane list whose decorations DispatchingObserver (4) redraws on a new selection. */
    public RecyclerView q;
    /** the track data shown */
    public AssetListHolder B;
    /** true from the end of a pinch until G runs */
    public boolean F;
    public final Runnable G = () -> F = false;
    /** true while the view scrolls to follow the play position rather than the user */
    public boolean following;
    /** the play position */
    public AudioClipViewModel clip;
    /** The one asset whose lane is shown alone; blank: every lane. */
    public String r;
    /** The lanes\' wave rows of the lane list shown alone. */
    public WaveTrackRecyclerViewAdapter p;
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
        i = view.findViewById(R.id.timeline_view);
        j = view.findViewById(R.id.rv_tracks);
        l = view.findViewById(R.id.hsv_track);
        z = view.findViewById(R.id.rv_lane_heads);
    }

    @Override
    public void initViews() {
        d = (AudioClipsActivity) activity;
        e = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        e.previewFragment = this;
        i.viewModel = e;
        clip = new ViewModelProvider(activity, viewModelFactory).get(AudioClipViewModel.class);
        // the tracks take the ruler's scale, and its time 0 under the middle of the screen
        e.modeLiveData.setValue(i.zoomLevel);
        e.volumeLiveData.setValue(i.tickWidth);
        j.setPadding(i.getPaddingLeft() - TrackViewFrameLayout.EDGE_OFFSET, 0, 0, 0);
        B = e.assetListHolder;
        n = new MainLineRecyclerViewAdapter((AudioClipsActivity) activity, B, e);
        j.setLayoutManager(new LinearLayoutManager(activity));
        j.setAdapter(n);
        A = new SoundRecyclerViewAdapter((AudioClipsActivity) activity, B, e);
        z.setLayoutManager(new LinearLayoutManager(activity));
        z.setAdapter(A);
        // the lane heads z show while s is true (FragmentLiveDataObserver 1); the toolbar's button (DialogClickListener 1) flips it
        e.s.observe(this, new FragmentLiveDataObserver(this, 1));
    }

    @Override
    public void initData() {
        e.trackDataLiveData.observe(this, holder -> {
            B = holder;
            n.notifyDataSetChanged();
            A.notifyDataSetChanged();
        });
        e.durationLiveData.observe(this, length -> {
            i.duration = length;
            i.updateLabels();
            i.requestLayout();
        });
        // the tracks follow the play position (not during a pinch), played or chosen (-1: none)
        e.positionLiveData.observe(this, new ChangeDispatcher(this, 2));
    }

    @Override
    public void initListener() {
        l.scaleStateListener = new EditPreviewScaleListener(this);
        A.callback = new FragmentCallbackAdapter(this);
        i.addOnLayoutChangeListener(new EditPreviewLayoutListener(this));
        j.addOnScrollListener(new RulerScrollListener(this));
        z.addOnScrollListener(new TrackScrollListener(this));
        j.addOnScrollListener(new EditPreviewTimeSyncListener(this));
        l.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!following && !m && e.audioEditor != null) {
                // stops at the timeline's end; the time shows on the play control
                long time = Math.min(timeAt(scrollX), e.timeline.endTime);
                e.seekTime = time;
                e.audioEditor.g(time);
                e.positionLiveData.setValue(time);
                clip.b.setValue(time);
            }
        });
    }

    /**
     * Applies a zoom level to the ruler and the tracks; refresh also redraws the lanes.
     */
    public final void E(int zoomLevel, boolean refresh) {
        i.zoomLevel = zoomLevel;
        i.updateLabels();
        if (refresh) {
            n.notifyDataSetChanged();
        }
    }

    /**
     * Applies the width of one ruler unit.
     */
    public final void x(double tickWidth) {
        i.tickWidth = tickWidth;
        i.invalidate();
    }

    /**
     * Scrolls so that the time is under the play position.
     */
    public final void F(long time) {
        following = true;
        l.scrollTo((int) (time / TimelineScale.durationPerUnit(i.zoomLevel) * i.tickWidth), 0);
        following = false;
    }

    /** Hands the play time to the track views of one lane row: the time their dragged edges snap to. */
    public static void G(long time, TrackViewFrameLayout layout) {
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
        return (long) (scrollX / i.tickWidth * TimelineScale.durationPerUnit(i.zoomLevel));
    }
}
