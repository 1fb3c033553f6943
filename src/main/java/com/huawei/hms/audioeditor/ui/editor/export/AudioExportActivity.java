/*
 * Lets the user name the editor's timeline, pick its format, sample rate and sample size, export
 * it while a progress dialog shows, and then preview or delete the result. onCreate reads the
 * editor from a static field, sets this activity as the editor's listener (editor.i) and wires
 * every control. export() turns the checked radio buttons into values, builds the output path in
 * the app's music folder and starts the editor's export. Progress and failure reach e and h, which
 * post their work to the UI thread. playExported prepares mediaPlayer asynchronously, and
 * onPrepared starts playback and a 200 ms polling loop. onDestroy stops the loop, releases the
 * player and clears the listener.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseActivity;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ProgressDialogFragment;

import java.io.File;
import java.io.IOException;

import app.audio.engine.AudioEngine;
import app.listeners.ClickListener;
import com.welsalia.common.module.main.PanelClickHandler;
import app.export.DeleteConfirmListener;
import app.export.ExportCallback;
import app.export.MaxLengthTextWatcher;
import app.export.ExportFailRunnable;
import app.export.ProgressRunnable;
import app.export.ProgressSeekListener;
import util.TimeFormatter;
import util.log.LogUtil;

/**
 * The export screen of the audio editor: the file's name, format, sample rate and sample size, a
 * preview of the timeline (of the exported file once there is one), and the export with its
 * progress. Works on the editor last created (HuaweiAudioEditor.o).
 */
public class AudioExportActivity extends BaseActivity implements HuaweiAudioEditor.b,
        ProgressDialogFragment.ProgressListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnCompletionListener {
    public static int J;

    /** the code of the last failed export */
    public static int exportCode;

    /** the name field */
    public EditText nameText;

    /** the name at 127 characters, and its caret */
    public String savedName = "";
    public int savedCaret;

    /** export progress */
    public ProgressDialogFragment progressDialog;

    /** plays the exported file */
    public MediaPlayer mediaPlayer;

    /** the timeline preview has started and is paused; playerPrepared: mediaPlayer is prepared */
    public boolean previewStarted;
    public boolean previewPaused;
    public boolean y;
    public boolean playerPrepared;

    /** the play time, the seek bar and the play button */
    public TextView timeText;
    public SeekBar seekBar;
    public View playButton;

    /** message 1000 follows mediaPlayer's position every progressIntervalMs ms */
    public Handler progressHandler;
    public long progressIntervalMs = 200L;

    /** where mediaPlayer starts playing */
    public int startPosition;

    /** the timeline */
    public AudioEngine timeline;

    /** the file exported */
    public String outputPath;

    public HuaweiAudioEditor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_export);
        editor = HuaweiAudioEditor.o;
        timeline = editor.e_3;
        editor.c();
        editor.i(new ExportCallback(this));
        // Set here and cleared to null in onDestroy; the two must stay paired.
        editor.i = this;

        findViewById(R.id.export_back).setOnClickListener(new PanelClickHandler(this, 1));
        nameText = findViewById(R.id.export_name);
        // The default name is "audio_" plus the current time in milliseconds, so exports started
        // at different moments get different default names.
        nameText.setText("audio_" + System.currentTimeMillis());
        nameText.addTextChangedListener(new MaxLengthTextWatcher(this));
        timeText = findViewById(R.id.export_time);
        timeText.setText(TimeFormatter.format(0L, false));
        seekBar = findViewById(R.id.export_seek);
        // Until a file is exported the bar spans the timeline's end time, cast to int; onPrepared
        // replaces this with the exported file's duration.
        seekBar.setMax((int) timeline.endTime);
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        playButton = findViewById(R.id.export_play);
        playButton.setOnClickListener(new ClickListener(this, 1));
        findViewById(R.id.export_start).setOnClickListener(v -> export());
        findViewById(R.id.export_delete).setOnClickListener(v -> new ConfirmDialog(
            getString(R.string.audio_export_delete_confirm), new DeleteConfirmListener(this, new File(outputPath)))
            .show(getSupportFragmentManager(), "delete"));
        // Message 1000 re-posts itself only while mediaPlayer is playing, so the chain ends by
        // itself when playback stops and onPrepared has to start it again. At 200 ms this gives
        // five updates a second.
        progressHandler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1000 && mediaPlayer != null && mediaPlayer.isPlaying()) {
                timeText.setText(TimeFormatter.format(mediaPlayer.getCurrentPosition(), false));
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                progressHandler.sendEmptyMessageDelayed(1000, progressIntervalMs);
            }
            return true;
        });
    }

    /** exports the timeline with the name and choices made */
    private void export() {
        editor.c();
        playButton.setSelected(false);
        // The player is asked whether it is playing only once it is prepared, so a player still
        // preparing from playExported is left alone.
        if (mediaPlayer != null && playerPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        String name = nameText.getText().toString().trim();
        int format = indexOfChecked(R.id.export_format);
        // Each index selects from the array by the button's position in its group: the second rate
        // button gives 44100 and the first size button gives 16.
        int sampleRate = new int[] {16000, 44100, 48000}[indexOfChecked(R.id.export_rate)];
        int bitDepth = new int[] {16, 32}[indexOfChecked(R.id.export_bits)];
        File folder = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // For example, the name "song" with the second format button checked gives "song.mp3" in
        // the music folder. The same index is passed to the editor as the format.
        outputPath = new File(folder, name + new String[] {".wav", ".mp3", ".aac"}[format]).getPath();
        progressDialog = new ProgressDialogFragment(this);
        progressDialog.show(getSupportFragmentManager(), "export");
        // Forces the show transaction to run now, so the dialog has already been added when the
        // editor starts reporting progress.
        getSupportFragmentManager().executePendingTransactions();
        editor.export(this, outputPath, format, sampleRate, bitDepth);
    }

    /**
     * Returns the checked button's position among all of the group's children, so any other child
     * placed before the buttons shifts every index. With nothing checked the id is -1, no view is
     * found and the result is -1.
     */
    private int indexOfChecked(int groupId) {
        RadioGroup group = findViewById(groupId);
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    /** plays the exported file from the position (ms) */
    public final void playExported(int position) {
        // prepareAsync returns at once, so the start position is kept for onPrepared to seek to.
        // playerPrepared stays false until then, which keeps export() from touching the player.
        startPosition = position;
        playerPrepared = false;
        try {
            // Returns the player to its idle state so a new data source can be set, even after an
            // earlier preview.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(outputPath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtil.logInfo("prepare failed " + e.getMessage());
        }
    }

    /** the exported file was deleted */
    public final void onFileDeleted() {
        finish();
    }

    @Override
    public void e(int progress) {
        runOnUiThread(new ProgressRunnable(this, progress));
    }

    @Override
    public void h(int code, String path) {
        // The code is kept in a static field, so it is still readable after this activity has
        // gone.
        exportCode = code;
        runOnUiThread(new ExportFailRunnable(this, code, path));
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        playerPrepared = true;
        // The bar's maximum is set before seeking and starting, so the positions the loop writes
        // fit the file rather than the timeline.
        seekBar.setMax(mediaPlayer.getDuration());
        mediaPlayer.seekTo(startPosition);
        mediaPlayer.start();
        // Pending messages are removed before the new one is sent, so only one polling chain ever
        // runs.
        progressHandler.removeMessages(1000);
        progressHandler.sendEmptyMessage(1000);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // No info event is handled here; false leaves each one unconsumed.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Drops the pending update so the loop stops at once, and resets the play button's
        // selected state.
        progressHandler.removeMessages(1000);
        playButton.setSelected(false);
    }

    @Override
    public void onDestroy() {
        // The loop is stopped before the player is released, so no queued message can read a
        // released player.
        progressHandler.removeMessages(1000);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        editor.b();
        editor.i = null;
        super.onDestroy();
    }
}
