package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import app.dialog.DialogClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TimelineRulerView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.WaveTrackWithFootPrintsView;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import app.footprint.FootPrintScrollRunnable;
import app.media2.ScreenUtils;
import app.media3.FootPrintAction;
import jc.EditorHolder;
import messaging.ToastUtils;

/**
 * The beat (footprint) panel of an audio clip: its track under a playhead that follows the play
 * position; the button marks a beat at the play position, or takes off the beat under it (through
 * the undo history).
 */
public class FootPrintingPanelFragment extends BaseFragment {

    public EditorViewModel g;

    /** The clip's track and the scroll holding it. */
    public WaveTrackWithFootPrintsView t;

    public HorizontalScrollView u;

    public ViewGroup trackContainer;

    /** The button: its text and icon (add, or delete the beat under the play position). */
    public View addView;

    public TextView o;

    public ImageView p;

    public View closeView;

    public AudioAsset asset;

    /** The clip's start and length on the timeline. */
    public long C;

    public long E;

    /** The play position, and the same time in the clip's source. */
    public long G;

    public long D;

    /** A beat lies under the play position, and which (-1 for none). */
    public boolean y;

    public float z = -1.0F;

    /**
     * What the merged ObserverDispatcher (5) keeps while it follows the play position: the source
     * time it last scrolled to (A) and whether the timeline plays (w); the ruler it scales by, and
     * the play position's share of it that ObserverDispatcher.kt 7 scrolls to (v, x); no line binds them.
     */
    public double A;

    public boolean w;

    public TimelineRulerView v;

    public float x;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_panel_footprint;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        u = view.findViewById(R.id.footprint_scroll);
        trackContainer = view.findViewById(R.id.footprint_track_container);
        addView = view.findViewById(R.id.footprint_add);
        o = view.findViewById(R.id.footprint_add_text);
        p = view.findViewById(R.id.footprint_add_icon);
        closeView = view.findViewById(R.id.footprint_close);
    }

    @Override
    public void initData() {
        g = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        asset = AudioSpeedFragment.audioAsset(g);
        if (asset == null) {
            ToastUtils.show(i, getString(R.string.footprint_no_audio));
            return;
        }
        C = asset.a_6;
        E = asset.b_4 - asset.a_6;
        t = new WaveTrackWithFootPrintsView(i, g, asset);
        // Half a screen before and after the track, so the playhead in the middle reaches both ends.
        int half = ScreenUtils.getActivityWidth(i) / 2;
        trackContainer.setPadding(half, 0, half, 0);
        trackContainer.addView(t);
    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(new DialogClickListener(this, 8));
        if (asset == null) {
            return;
        }
        u.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
            if (editor != null && !editor.isPlaying()) {
                g.seekTo(Math.max(C, Math.min(C + E, (long) (scrollX / t.l0))));
            }
        });
        addView.setOnClickListener(v -> {
            if (y) {
                new FootPrintAction(getString(R.string.edit_item8_0_12), asset, z).execute();
            } else {
                asset.addFootPrint(D);
            }
            t.invalidate();
            g.refreshTrackData();
            update(G);
        });
    }

    @Override
    public void initObserver() {
        if (asset != null) {
            g.currentTime.observe(getViewLifecycleOwner(), this::update);
        }
    }

    @Override
    public void onAfterInit() {
        if (asset != null) {
            long time = EditorHolder.Holder.INSTANCE.getTimeline().c_3;
            update(time);
            u.post(new FootPrintScrollRunnable(this, (int) (Math.max(C, Math.min(C + E, time)) * t.l0)));
        }
    }

    /** Follows the play position: the track under the playhead, and the button for the beat there. */
    public final void update(Long time) {
        G = time;
        t.setCurrentTime(time);
        D = t.getTimeInPoint() + (long) ((time - C) * asset.F());
        HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
        if (editor != null && editor.isPlaying()) {
            u.post(new FootPrintScrollRunnable(this, (int) (time * t.l0)));
        }
        // A beat within 10 px of the playhead is under it.
        y = false;
        z = -1.0F;
        if (asset.v != null) {
            for (Float footPrint : asset.v) {
                float distance = t.l0 * time - t.l0 * ((footPrint - t.getTimeInPoint()) / asset.F()) - t.getStartX();
                if (distance < 10.0F && distance > -10.0F) {
                    y = true;
                    z = footPrint;
                }
            }
        }
        t.setFootPrintChecked(y ? z : null);
        o.setText(y ? R.string.edit_item8_0_12 : R.string.edit_item8_0_11);
        p.setImageResource(y ? R.drawable.icon_add_minifu : R.drawable.icon_add_mini);
    }
}
