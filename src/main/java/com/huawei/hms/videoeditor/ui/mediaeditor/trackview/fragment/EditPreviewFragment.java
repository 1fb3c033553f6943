package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.FilterTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.ImageTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.LineVideoLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.PipTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.StickerTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.adapter.ImageTrackRecyclerViewAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TimelineRulerView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.WaveTrackView2;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import app.database2.CallbackDispatcher;
import app.database2.ForwardingCallback;
import app.dispatch.ObserverDispatcher;
import app.editor.observer.LiveDataDispatcher;
import app.editor.observer.ObserverDispatcher2;
import app.dispatch.FragmentLiveDataObserver;
import app.media2.ScreenUtils;
import jc.EditorHolder;
import timeline.TimelineScaleCallback;

/**
 * The editor's timeline: the main lane's track on top, a row per other lane below, scrolled to
 * the playhead in the middle.
 */
public class EditPreviewFragment extends BaseFragment {
    /** Read by the merged observers before their cast; no line shows more. */
    public static int S;

    /** The main lane's row. */
    public TrackViewFrameLayout p;

    /** The rows of the other lanes. */
    public ViewGroup q;

    public MainHorizontalScrollView scrollView;

    public EditorViewModel g;

    /** The timeline is being scrolled to the play position (seekPreview), not by a finger. */
    public boolean P;

    /** The scroll's share of the timeline (ForwardingCallback). */
    public double D;

    /** Whether the main lane's first clip plays reversed. */
    public boolean reversed;

    /** The ruler, which a pinch zooms. */
    public TimelineRulerView o;

    /** The main lane's clip list of the merged design that DispatchingObserver (14) fills; the written lane is a track view. */
    public ImageTrackRecyclerViewAdapter v;

    public ViewGroup rulerContainer;

    /** A pinch is under way; one just ended (cleared 200 ms after by R_2): the scroll it makes seeks nothing. */
    public boolean t;

    public boolean Q;

    public final Runnable R_2 = () -> Q = false;

    /** Whether the editor plays (from the view model's play state). */
    public boolean A;

    /** The view the merged UiUpdateObserver 11 shows or hides; no line binds it. */
    public View M;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_edit_preview;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        p = view.findViewById(R.id.track_top_container);
        q = view.findViewById(R.id.track_bottom_container);
        scrollView = view.findViewById(R.id.track_scroll);
        rulerContainer = view.findViewById(R.id.track_ruler_container);
        // Half a screen before and after the tracks: the playhead, the line in the middle, reaches
        // both ends of the timeline, and the scroll position stays its time.
        int half = ScreenUtils.getActivityWidth(requireActivity()) / 2;
        ((View) p.getParent()).setPadding(half, 0, half, 0);
    }

    @Override
    public void initData() {
        g = new ViewModelProvider(requireActivity()).get(EditorViewModel.class);
        o = new TimelineRulerView(requireActivity(), g);
        rulerContainer.addView(o);
    }

    @Override
    public void initListener() {
        scrollView.setCallback(new ForwardingCallback(this));
        scrollView.setScaleCallback(new TimelineScaleCallback(this));
        // A touch while it plays pauses it.
        scrollView.setTouchDownCallback(new CallbackDispatcher(this, 0));
    }

    @Override
    public void initObserver() {
        g.trackData.observe(getViewLifecycleOwner(), data -> refresh());
        g.playState.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 8));
        g.timelineLength.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 2));
        g.selectAsset.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 11));
        // The zoom: every track takes it (the merged LiveDataDispatcher's last branch), and the
        // play position stays under the playhead.
        g.scale.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 14));
        g.scale.observe(getViewLifecycleOwner(), scale -> {
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    seekPreview(EditorHolder.Holder.INSTANCE.getTimeline().c_3);
                }
            });
        });
    }

    @Override
    public void onAfterInit() {
        refresh();
    }

    /** Lays the track views out again from the timeline's lanes (on the main thread: a worker's call is posted). */
    public void refresh() {
        if (p == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            p.post(this::refresh);
            return;
        }
        p.removeAllViews();
        q.removeAllViews();
        o.requestLayout();
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (timeLine == null) {
            return;
        }
        if (!timeLine.p().isEmpty()) {
            ImageTrackView track = new ImageTrackView(requireActivity(), g);
            track.viewUUID = "video_0";
            track.assets.addAll(timeLine.v(0).assets);
            track.b(o.zoom);
            track.getThumbNail();
            addTrack(p, track);
        }
        // A lane above the main one (picture in picture): a track a clip, all in one row.
        for (int i = 1; i < timeLine.p().size(); i++) {
            LineVideoLayout row = new LineVideoLayout(getContext());
            for (HVEAsset asset : timeLine.v(i).assets) {
                PipTrackView track = new PipTrackView(requireActivity(), g);
                track.setAsset(asset);
                track.setViewUUID(asset.l);
                track.setStartDuration(asset.a_6);
                track.setbRealDuration(asset.b_4 - asset.a_6);
                track.setTimeInPoint(asset.c_3);
                track.setTimeOutPoint(asset.d_3);
                track.b(o.zoom);
                track.getThumbNail();
                row.addView(track);
            }
            q.addView(row);
        }
        for (int i = 0; i < timeLine.k().size(); i++) {
            addTrack(q, new WaveTrackView2(requireActivity(), g, "audio_" + i, timeLine.q(i).assets));
        }
        for (int i = 0; i < timeLine.o().size(); i++) {
            addTrack(q, new StickerTrackView(getContext(), "sticker_" + i, timeLine.u(i).assets));
        }
        for (int i = 0; i < timeLine.l().size(); i++) {
            addTrack(q, new FilterTrackView(getContext(), "effect_" + i, timeLine.t(i).e));
        }
    }

    private void addTrack(ViewGroup container, BaseTrackView track) {
        track.b(o.zoom);
        TrackViewFrameLayout row = new TrackViewFrameLayout(getContext());
        row.addView(track);
        container.addView(row);
    }

    /** The project's cover changed to the picture at path ("" none); the lanes show no cover: no line shows more. */
    public void Q(String path) {
    }

    /** After the tracks took a new selection (ObserverDispatcher2 11); the rows are drawn again by then: no line shows more. */
    public void T() {
    }

    /** Scrolls the timeline so the playhead stands at time. */
    public void seekPreview(long time) {
        if (scrollView != null && p.getChildCount() > 0) {
            BaseTrackView main = (BaseTrackView) ((ViewGroup) p.getChildAt(0)).getChildAt(0);
            P = true;
            scrollView.scrollTo((int) main.toPixels(time), 0);
            P = false;
        }
    }
}
