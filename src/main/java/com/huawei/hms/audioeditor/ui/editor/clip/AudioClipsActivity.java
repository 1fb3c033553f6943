package com.huawei.hms.audioeditor.ui.editor.clip;

import com.welsalia.common.module.base.PanelClickListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.ui.FixFragmentNavigator;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseActivity;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.viewmodel.AssetListHolder;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.util.ArrayList;

import app.audio.engine.AudioEngine;
import app.dialog.DialogClickListener;
import app.editor.observer.ObserverSwitch;
import app.observer.DispatchingObserver;
import app.editor.support.LaneProvider;
import app.ui.popup.InflatedPopupWindow;

/**
 * The audio clip editor: the track area, the play control and, below them, the edit menu with its
 * panels. Starts with the audio files given in "audio_path_list", each on its own lane.
 */
public class AudioClipsActivity extends BaseActivity {
    /** extra with the paths of the audio files to edit */
    public static final String EXTRA_AUDIO_PATHS = "audio_path_list";

    /** request code of the audio picker */
    public static final int REQUEST_CHOOSE_AUDIO = 1002;

    /** result code of the audio picker */
    public static final int RESULT_AUDIO_CHOSEN = 200;

    /** read (and unused) by the merged listeners of app.editor.observer */
    public static int F;

    /** The text-to-audio popup ObserverDispatcher 0 opens over B and closes, and what it runs once at the close; no line binds B. */
    public InflatedPopupWindow C;
    public View B;
    public androidx.camera.core.impl.e E;

    public boolean loading = false;

    /** the timeline holds audio to export */
    public boolean A = false;

    /** the export button, enabled while the timeline holds audio */
    public View l;

    public ContentLoadingProgressBar progressView;

    public Dialog progressDialog;

    public EditTrackViewModel f_3;

    /** the lane heads' show/hide button */
    public ImageView n;

    public AudioClipViewModel e;

    public HuaweiAudioEditor i;

    /** when the last seek that DelayedEditorStart asks for was started, in ms */
    public long u;

    /**
     * The play position DispatchingObserver (1) keeps (t), whether the timeline follows it (w; no
     * line turns it off, so the timeline always follows) and the timeline it scrolls (g).
     */
    public long t;

    public boolean w = true;

    public com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment g;

    public AudioClipController j;

    public NavController navController;

    /**
     * The back icon UiChangeObserver (0) greys out; the written layout has none (the system back
     * leaves the editor).
     */
    public ImageView k;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_clips);
        progressView = findViewById(R.id.pb_loading);

        AudioEngine timeline = new AudioEngine();
        i = new HuaweiAudioEditor(timeline);
        LaneProvider.InstanceHolder.instance.timeline = timeline;
        f_3 = new ViewModelProvider(this, viewModelFactory).get(EditTrackViewModel.class);
        f_3.timeline = timeline;
        f_3.audioEditor = i;
        f_3.assetListHolder = new AssetListHolder();
        e = new ViewModelProvider(this, viewModelFactory).get(AudioClipViewModel.class);
        j = new AudioClipController(this, findViewById(R.id.play_control_view));
        e.editorData.setValue(i);
        g = (com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment) getSupportFragmentManager()
            .findFragmentById(R.id.edit_preview_fragment);
        e.b.observe(this, new DispatchingObserver(this, 1));
        // The play control works only while the timeline holds audio.
        f_3.assetsLiveData.observe(this, assets -> j.playControlView.seekEnabled = assets != null && !assets.isEmpty());
        f_3.assetsLiveData.observe(this, new ObserverSwitch(this, 0));
        l = findViewById(R.id.audio_export);
        l.setOnClickListener(new PanelClickListener(this, 2));

        n = findViewById(R.id.iv_lane_head);
        n.setOnClickListener(new DialogClickListener(this, 1));

        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHost.getNavController();
        navController.getNavigatorProvider().addNavigator(
            new FixFragmentNavigator(this, navHost.getChildFragmentManager(), R.id.nav_host_fragment));
        navController.setGraph(navController.getNavInflater().inflate(R.xml.audio_edit_nav));

        addAudio(getIntent().getStringArrayListExtra(EXTRA_AUDIO_PATHS));
    }

    /**
     * Puts each file on the timeline at the play position, named after the file.
     */
    public final void addAudio(@Nullable ArrayList<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            f_3.addAudioAsset(FileUtil.f(path), path, false);
        }
        // the clips on the lanes enable play and seeking
        f_3.notifyAssets();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_AUDIO && resultCode == RESULT_AUDIO_CHOSEN && data != null) {
            addAudio(data.getStringArrayListExtra(EXTRA_AUDIO_PATHS));
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Hands the editor's play callback back to the controller j (the export screen took it).
        e.editorData.setValue(i);
    }

    /** Takes an int state from LiveDataDispatcher 0; no line shows what it does with it. */
    public final void K(Integer state) {
    }

    /**
     * Pauses playing.
     */
    public final void O() {
        i.c();
    }

    /**
     * Leaves the editor without exporting (the export confirmation declined).
     */
    public final void R() {
        finish();
    }

    @Override
    public void onDestroy() {
        i.b();
        super.onDestroy();
    }
}
