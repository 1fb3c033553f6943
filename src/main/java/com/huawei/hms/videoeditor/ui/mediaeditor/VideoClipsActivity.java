package com.huawei.hms.videoeditor.ui.mediaeditor;

import com.welsalia.common.module.base.PanelClickListener;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.constraintlayout.widget.Guideline;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.ClipsPlayViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.pip.PicInPicHelper;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.ItemListBuilder;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.buffer2.MediaHelper;
import app.clips.listener.ActivityHolder;
import app.clips.listener.ActivityHolderRef;
import app.clips.listener.ExportClickListener;
import app.clips.listener.HandlerResetObserver;
import app.clips.listener.LayoutToggleObserver;
import app.clips.listener.TextLimitWatcher;
import app.keyframe.KeyFrameTrack;
import app.log.LogUtils;
import app.model.ProjectInfo;
import app.model.ProjectDetails;
import app.project.ProjectManager;
import app.media2.KeyboardListener;
import dialog.AdvanceExitDialog;
import dialog.DownloadingDialog;
import app.dispatch.PanelDispatchObserver;
import app.editor.observer.ObserverSwitch;
import jc.EditorHolder;
import menu.listener.PlayControlListener;
import net.DownloadStopListener;
import messaging.ToastUtils;

/**
 * The video editor: the preview of the picked media on top, the undo and redo bar, and the
 * timeline below, all on one editor and its view model.
 */
public class VideoClipsActivity extends BaseActivity implements HuaweiVideoEditor.h_2 {
    /** Told by the activity (texttemplate.TextTemplatePanelCallback hands it on to the text template panel). */
    public interface Callback {
        void onCallback();
    }

    public HuaweiVideoEditor editor;

    public EditorViewModel p;

    /** The preview's view model: its a is the play time the editor reports (ObserverSwitch 4 takes it on). */
    public ClipsPlayViewModel m;

    public DefaultPlayControlView playControlView;

    public EditPreviewFragment k;

    public MenuFragment l;

    /** The text input over the keyboard (a text template's words are typed there), and whether the keyboard shows. */
    public EditText P;

    public boolean R_2;

    /** How far the keyboard reaches into the window, in pixels. */
    public int S;

    public VideoClipsActivity u;

    /** read (and unused) by the merged observers */
    public static int X;

    /** The view whose bottom margin follows a shown panel (ObserverDispatcher 3); no line binds it. */
    public View E;
    /** Whether the track view follows the play time (ObserverSwitch 4, which keeps that time in w). */
    public boolean C;

    /**
     * The menu and its panels, which UiChangeObserver (2) hides and shows with the animations F and G
     * (nothing posts to that branch) and LayoutToggleObserver shows again as full screen is left.
     */
    public View d_3;

    /**
     * The split/full-screen layout LayoutToggleObserver switches: full screen (A), the guideline i
     * the preview j ends at, the export bar e, the timeline f_3 and the full-screen controls' place g.
     */
    public boolean A;
    public Guideline i;
    public FrameLayout j;
    public View e;
    public View f_3;
    public View g;

    public Animation F;

    public Animation G;

    public VideoClipsPlayFragment K;

    /** The handler whose pending work HandlerResetObserver drops. */
    public Handler v;

    /** Leaving is confirmed (the exit dialog's 退出): back no longer asks, and saves the project. */
    public boolean exitConfirmed;

    /** The reverse's progress dialog; its stop ends the selected clip's reverse. */
    public DownloadingDialog N;

    /** When the last seek was asked for, and the time the timeline reached. */
    public long seekRequestTime;

    public long w;

    /** The play time kept as the cover panel opens (the merged cover click). */
    public long z;

    /** The project's id, and the editor's play callback (this page; c() marks the play stopped). */
    public String D;

    public HuaweiVideoEditor.h_2 o = this;

    /** Picks a picture or a video to lay over the video at the play position (picture in picture). */
    public final ActivityResultLauncher<Intent> pipPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                ArrayList<MediaData> picked = result.getResultCode() != 200 || result.getData() == null ? null
                        : result.getData().getParcelableArrayListExtra("select_result");
                if (picked != null && !picked.isEmpty() && new PicInPicHelper(editor).addPicInPic(picked.get(0)) != null) {
                    p.X();
                    p.refreshTrackData();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clips);
        u = this;
        new KeyboardListener(this).listener = new ActivityHolderRef(this);
        j = findViewById(R.id.video_preview_container);
        i = findViewById(R.id.guideline);
        e = findViewById(R.id.clips_export);
        f_3 = findViewById(R.id.edit_preview_container);
        g = findViewById(R.id.video_full_screen_controls);
        d_3 = findViewById(R.id.video_menu_part);
        playControlView = findViewById(R.id.video_play_control);
        P = findViewById(R.id.video_text_input);
        P.addTextChangedListener(new TextLimitWatcher(this));
        e.setOnClickListener(new ExportClickListener(this));
        p = new ViewModelProvider(this, viewModelFactory).get(EditorViewModel.class);
        p.itemListBuilder = new ItemListBuilder();
        N = new DownloadingDialog(this, getString(R.string.video_menu_reverse));
        N.listener = new DownloadStopListener(this);

        editor = HuaweiVideoEditor.f(this);
        editor.o();
        EditorHolder.Holder.INSTANCE.editorRef = new WeakReference<>(editor);
        D = editor.t;
        editor.b_4.listener = new PlayControlListener(playControlView);
        playControlView.h.setOnClickListener(v -> {
            if (editor.undo()) {
                p.X();
                p.refreshTrackData();
            }
        });
        playControlView.i.setOnClickListener(v -> {
            if (editor.redo()) {
                p.X();
                p.refreshTrackData();
            }
        });
        editor.A(this);
        p.reverseHint.observe(this, hint -> ToastUtils.show(this, hint));
        p.reverseState.observe(this, new PanelDispatchObserver(this, 3));
        playControlView.d_3.setOnClickListener(new PanelClickListener(playControlView, 11));

        SafeIntent intent = new SafeIntent(getIntent());
        ArrayList<MediaData> picked = intent.getParcelableArrayListExtra("select_result");
        Lane mainLane = editor.m().g();
        // The picked media are the project, not an edit: they go on the timeline unrecorded.
        editor.b_4.paused = true;
        if (picked != null) {
            for (MediaData media : picked) {
                if (media.mimeType != null && media.mimeType.startsWith("video")) {
                    mainLane.appendVideoAsset(media.e);
                } else {
                    mainLane.appendImageAsset(mainLane.endTime, media.e);
                }
            }
        }
        editor.b_4.paused = false;
        K = new VideoClipsPlayFragment();
        // A new project from the picker's own confirm: the preview's first seek may add the tail.
        K.B = intent.getIntExtra("clipsViewType", 0) == 1 && intent.getBooleanExtra("extra_from_self_mode", false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_preview_container, K).commitNow();
        m = new ViewModelProvider(this).get(ClipsPlayViewModel.class);
        m.d.observe(this, new LayoutToggleObserver(this));
        m.a.observe(this, new ObserverSwitch(this, 4));
        p.playState.observe(this, new HandlerResetObserver(this));

        k = new EditPreviewFragment();
        p.U = k;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.edit_preview_container, k).commitNow();
        l = new MenuFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.edit_menu_container, l).commitNow();
        p.refreshTrackData();
        p.X();
    }

    /** Pauses playing. */
    public final void S() {
        p.stopEditorPlayback();
    }

    /** The text input shown over the keyboard takes the cursor after its text; hidden, it gives up the focus. */
    public final void P(boolean show) {
        if (show) {
            P.setSelection(P.getText().length());
        } else {
            P.clearFocus();
        }
    }

    /** Called with false, 0, 0 as the cover panel closes; no line shows more of it. */
    public final void M(boolean show, int width, int height) {
    }

    /** Opens a menu item's panel over the menu; back closes it. */
    public final void showPanel(Fragment panel) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_panel_container, panel).addToBackStack(null).commit();
    }

    /** Keeps a frame as the project's cover, saved in dir: the picture of the cover lane that the export hands on. */
    public final void setBitmapCover(long time, Bitmap bitmap, String dir) {
        File file = new File(dir, "cover.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.logInfo(e.getMessage());
            return;
        }
        HVETimeLine timeLine = editor.m();
        timeLine.a(file.getPath());
        // -1 marks a picture, any other time a frame of the video.
        timeLine.l = time == -1 ? HVETimeLine.HVECoverType.FROM_IMAGE : HVETimeLine.HVECoverType.FROM_VIDEO;
    }

    /** After a cover change (the merged UiUpdateObserver 2); no line shows more. */
    public final void U() {
    }

    /** Closes the soft keyboard of the text input. */
    public final void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** Music, a device audio file or a video's audio picked (200, "select_name", "select_path") goes on an audio lane at the play position. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200 && data != null && data.getStringExtra("select_path") != null) {
            p.addAudioAtCurrentTime(data.getStringExtra("select_name"), data.getStringExtra("select_path"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the full-screen preview.
        if (A) {
            K.v.d.setValue(false);
            return;
        }
        if (!exitConfirmed && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            new AdvanceExitDialog(this, new ActivityHolder(this)).show();
            return;
        }
        // 退出 confirmed: the project, its length as its data, is saved before the editor closes.
        if (exitConfirmed) {
            ProjectInfo project = ProjectManager.SingletonHolder.instance.getProject(D);
            project.request = new ProjectDetails();
            project.request.id = editor.m().endTime;
            ProjectManager.SingletonHolder.instance.saveProject(editor, project);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editor.r();
        editor.E();
    }

    @Override
    public void a() {
        p.playState.postValue(Boolean.TRUE);
    }

    @Override
    public void f() {
        p.playState.postValue(Boolean.FALSE);
    }

    @Override
    public void g() {
        p.playState.postValue(Boolean.FALSE);
    }

    /** After a timeline scroll's seek (ForwardingCallback); the seek posted the time already: no line shows more. */
    public void N(long time) {
    }

    @Override
    public void c() {
        p.playState.postValue(Boolean.FALSE);
    }

    @Override
    public void d(long time) {
        // Played on the main thread, the time is taken on at once; a seek from a worker (a reverse's end) posts it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            m.a.setValue(time);
        } else {
            m.a.postValue(time);
        }
    }
}
