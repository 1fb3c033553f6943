package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import app.dispatch.UiUpdateObserver;
import jc.EditorHolder;
import menu.listener.PlaybackTimelineListener;
import util.TimeFormatter;

/**
 * The editor's preview: the play surface, the play/pause button and the time of the playhead
 * against the timeline's length.
 */
public class VideoClipsPlayFragment extends BaseFragment {
    public EditorViewModel w;

    public FrameLayout previewLayout;

    public Button playButton;

    public TextView timeText;

    public static int F;

    /** The tip over the preview; hidden while it has no text. */
    public TextView s;

    /** The label ObserverDispatcher2 (11) writes a text to; gone while it has none. */
    public TextView t;

    /** The surface has shown the project once: PlaybackTimelineListener's first seek (to 0) is done. */
    public boolean E;

    /** Set, PlaybackTimelineListener doesn't seek again when the surface changes. */
    public boolean A;

    /** Set, the first seek asks for the frame at 0 as the cover and may add the tail; C asks for the cover only. */
    public boolean B;

    public boolean C;

    /** The host's play controls (undo, redo, key frame), which UiChangeObserver (2) hides and shows. */
    public DefaultPlayControlView q;

    /** The status bar's colour while the preview fills the screen, which A gives the host. */
    public int m;

    /** Whether the preview fills the screen (d). */
    public ClipsPlayViewModel v;

    /** What the full-screen switch calls last. */
    public final g r = new g();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_clips_play;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        previewLayout = view.findViewById(R.id.video_play_surface);
        playButton = view.findViewById(R.id.video_play_button);
        timeText = view.findViewById(R.id.video_play_time);
        s = view.findViewById(R.id.video_play_tip);
    }

    @Override
    public void initEditor() {
        HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
        editor.y(previewLayout, new PlaybackTimelineListener(this, editor));
    }

    @Override
    public void initData() {
        w = new ViewModelProvider(i).get(EditorViewModel.class);
        q = ((VideoClipsActivity) i).playControlView;
        q.k = new h(this);
        q.j = new f(this);
        v = new ViewModelProvider(i).get(ClipsPlayViewModel.class);
    }

    @Override
    public void initListener() {
        playButton.setOnClickListener(v -> {
            HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
            if (editor.isPlaying()) {
                editor.r();
            } else {
                editor.playTimeLine();
            }
        });
    }

    @Override
    public void initObserver() {
        w.playState.observe(getViewLifecycleOwner(), playing ->
                playButton.setText(Boolean.TRUE.equals(playing) ? R.string.video_pause : R.string.video_play));
        w.currentTime.observe(getViewLifecycleOwner(), this::showTime);
        w.visibility2.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 6));
    }

    @Override
    public void onAfterInit() {
        playButton.setText(R.string.video_play);
        showTime(w.M);
    }

    /** The key-frame button's way back to this preview and its view model. */
    public static final class h {
        public final VideoClipsPlayFragment this$0;

        public h(VideoClipsPlayFragment fragment) {
            this$0 = fragment;
        }
    }

    /** The full-screen button's way back to this preview. */
    public static final class f {
        public final VideoClipsPlayFragment this$0;

        public f(VideoClipsPlayFragment fragment) {
            this$0 = fragment;
        }
    }

    /** No line shows what the full-screen switch's last call does. */
    public static final class g {
        public void b() {
        }
    }

    /** Gives the host's status bar the colour m. */
    public final void A(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, m));
    }

    private void showTime(long time) {
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        long length = timeLine == null ? 0L : timeLine.endTime;
        timeText.setText(TimeFormatter.format(time, false) + " / " + TimeFormatter.format(length, false));
    }
}
