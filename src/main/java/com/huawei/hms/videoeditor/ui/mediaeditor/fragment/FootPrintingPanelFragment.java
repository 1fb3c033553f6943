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

import app.dispatch.ObserverDispatcher;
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

    public EditorViewModel editorViewModel;

    /** The clip's track and the scroll holding it. */
    public WaveTrackWithFootPrintsView trackView;

    public HorizontalScrollView scrollView;

    public ViewGroup trackContainer;

    /** The button: its text and icon (add, or delete the beat under the play position). */
    public View addView;

    public TextView addText;

    public ImageView addIcon;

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
     * What the merged ObserverDispatcher (5) keeps while it follows the play position: the clip
     * time it last handled (A, -1 for none) and whether the timeline plays (w); the panel's ruler
     * it scales the scroll by (rulerView); the play position's share of it that ObserverDispatcher.kt 7
     * scrolls to (x), which no line posts.
     */
    public double A = -1.0;

    public boolean w;

    public TimelineRulerView rulerView;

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
        scrollView = view.findViewById(R.id.footprint_scroll);
        trackContainer = view.findViewById(R.id.footprint_track_container);
        addView = view.findViewById(R.id.footprint_add);
        addText = view.findViewById(R.id.footprint_add_text);
        addIcon = view.findViewById(R.id.footprint_add_icon);
        closeView = view.findViewById(R.id.footprint_close);
    }

    @Override
    public void initData() {
        editorViewModel = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        asset = AudioSpeedFragment.audioAsset(editorViewModel);
        if (asset == null) {
            ToastUtils.show(i, getString(R.string.footprint_no_audio));
            return;
        }
        C = asset.a_6;
        E = asset.b_4 - asset.a_6;
        trackView = new WaveTrackWithFootPrintsView(i, editorViewModel, asset);
        // The clip from its start, under a ruler of the time into it; half a screen before and
        // after, so the playhead in the middle reaches both ends.
        trackView.setTranslationX(-trackView.getStartX());
        rulerView = new TimelineRulerView(i, editorViewModel);
        int half = ScreenUtils.getActivityWidth(i) / 2;
        trackContainer.setPadding(half, 0, half, 0);
        trackContainer.addView(rulerView);
        trackContainer.addView(trackView);
    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(new DialogClickListener(this, 8));
        if (asset == null) {
            return;
        }
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
            if (editor != null && !editor.isPlaying()) {
                editorViewModel.x(Math.max(C, Math.min(C + E, C + (long) (scrollX / trackView.l0))));
            }
        });
        addView.setOnClickListener(v -> {
            if (y) {
                new FootPrintAction(getString(R.string.edit_item8_0_12), asset, z).execute();
            } else {
                asset.addFootPrint(D);
            }
            trackView.invalidate();
            editorViewModel.refreshTrackData();
            // The play position stays: the beat under it is looked for again.
            A = -1.0;
            editorViewModel.currentTime.setValue(G);
        });
    }

    @Override
    public void initObserver() {
        if (asset != null) {
            editorViewModel.currentTime.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 5));
        }
    }

    @Override
    public void onAfterInit() {
        if (asset != null) {
            long time = EditorHolder.Holder.INSTANCE.getTimeline().c_3;
            editorViewModel.currentTime.setValue(time);
            scrollView.post(new FootPrintScrollRunnable(this, (int) ((Math.max(C, Math.min(C + E, time)) - C) * trackView.l0)));
        }
    }
}
