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

    /** The text-to-audio popup ObserverDispatcher 0 opens over popupAnchor and closes, and what it runs once at the close; no line binds popupAnchor. */
    public InflatedPopupWindow textToAudioPopup;
    public View popupAnchor;
    public androidx.camera.core.impl.e popupCloseAction;

    public boolean loading = false;

    /** the timeline holds audio to export */
    public boolean hasAudio = false;

    /** the export button, enabled while the timeline holds audio */
    public View exportButton;

    public ContentLoadingProgressBar progressView;

    public Dialog progressDialog;

    public EditTrackViewModel editTrackViewModel;

    /** the lane heads' show/hide button */
    public ImageView laneHeadButton;

    public AudioClipViewModel clipViewModel;

    public HuaweiAudioEditor audioEditor;

    /** when the last seek that DelayedEditorStart asks for was started, in ms */
    public long lastSeekStartMs;

    /**
     * The play position DispatchingObserver (1) keeps, whether the timeline follows it (no
     * line turns it off, so the timeline always follows) and the timeline it scrolls.
     */
    public long playPosition;

    public boolean followsPlayPosition = true;

    public com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment previewFragment;

    public AudioClipController clipController;

    public NavController navController;

    /**
     * The back icon UiChangeObserver (0) greys out; the written layout has none (the system back
     * leaves the editor).
     */
    public ImageView backIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_clips);
        progressView = findViewById(R.id.pb_loading);

        AudioEngine timeline = new AudioEngine();
        audioEditor = new HuaweiAudioEditor(timeline);
        LaneProvider.InstanceHolder.instance.timeline = timeline;
        editTrackViewModel = new ViewModelProvider(this, viewModelFactory).get(EditTrackViewModel.class);
        editTrackViewModel.timeline = timeline;
        editTrackViewModel.audioEditor = audioEditor;
        editTrackViewModel.assetListHolder = new AssetListHolder();
        clipViewModel = new ViewModelProvider(this, viewModelFactory).get(AudioClipViewModel.class);
        clipController = new AudioClipController(this, findViewById(R.id.play_control_view));
        clipViewModel.editorData.setValue(audioEditor);
        previewFragment = (com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment) getSupportFragmentManager()
            .findFragmentById(R.id.edit_preview_fragment);
        clipViewModel.b.observe(this, new DispatchingObserver(this, 1));
        // The play control works only while the timeline holds audio.
        editTrackViewModel.assetsLiveData.observe(this, assets -> clipController.playControlView.seekEnabled = assets != null && !assets.isEmpty());
        editTrackViewModel.assetsLiveData.observe(this, new ObserverSwitch(this, 0));
        exportButton = findViewById(R.id.audio_export);
        exportButton.setOnClickListener(new PanelClickListener(this, 2));

        laneHeadButton = findViewById(R.id.iv_lane_head);
        laneHeadButton.setOnClickListener(new DialogClickListener(this, 1));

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
            editTrackViewModel.addAudioAsset(FileUtil.f(path), path, false);
        }
        // the clips on the lanes enable play and seeking
        editTrackViewModel.notifyAssets();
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
        // Hands the editor's play callback back to the clip controller (the export screen took it).
        clipViewModel.editorData.setValue(audioEditor);
    }

    /** Takes an int state from LiveDataDispatcher 0; no line shows what it does with it. */
    public final void K(Integer state) {
    }

    /**
     * Pauses playing.
     */
    public final void pause() {
        audioEditor.c();
    }

    /**
     * Leaves the editor without exporting (the export confirmation declined).
     */
    public final void leave() {
        finish();
    }

    @Override
    public void onDestroy() {
        audioEditor.b();
        super.onDestroy();
    }
}
