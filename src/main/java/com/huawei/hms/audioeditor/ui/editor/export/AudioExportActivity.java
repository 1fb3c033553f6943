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
    public EditText j;

    /** the name at 127 characters, and its caret */
    public String C = "";
    public int D;

    /** export progress */
    public ProgressDialogFragment B;

    /** plays the exported file */
    public MediaPlayer p;

    /** the timeline preview has started (w) and is paused (x); z: p is prepared */
    public boolean w;
    public boolean x;
    public boolean y;
    public boolean z;

    /** the play time, the seek bar and the play button */
    public TextView g;
    public SeekBar f_3;
    public View i;

    /** message 1000 follows p's position every F ms */
    public Handler I;
    public long F = 200L;

    /** where p starts playing */
    public int t;

    /** the timeline */
    public AudioEngine A;

    /** the file exported */
    public String outputPath;

    public HuaweiAudioEditor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_export);
        editor = HuaweiAudioEditor.o;
        A = editor.e_3;
        editor.c();
        editor.i(new ExportCallback(this));
        editor.i = this;

        findViewById(R.id.export_back).setOnClickListener(new PanelClickHandler(this, 1));
        j = findViewById(R.id.export_name);
        j.setText("audio_" + System.currentTimeMillis());
        j.addTextChangedListener(new MaxLengthTextWatcher(this));
        g = findViewById(R.id.export_time);
        g.setText(TimeFormatter.format(0L, false));
        f_3 = findViewById(R.id.export_seek);
        f_3.setMax((int) A.endTime);
        f_3.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        i = findViewById(R.id.export_play);
        i.setOnClickListener(new ClickListener(this, 1));
        findViewById(R.id.export_start).setOnClickListener(v -> export());
        findViewById(R.id.export_delete).setOnClickListener(v -> new ConfirmDialog(
            getString(R.string.audio_export_delete_confirm), new DeleteConfirmListener(this, new File(outputPath)))
            .show(getSupportFragmentManager(), "delete"));
        I = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1000 && p != null && p.isPlaying()) {
                g.setText(TimeFormatter.format(p.getCurrentPosition(), false));
                f_3.setProgress(p.getCurrentPosition());
                I.sendEmptyMessageDelayed(1000, F);
            }
            return true;
        });
    }

    /** exports the timeline with the name and choices made */
    private void export() {
        editor.c();
        i.setSelected(false);
        if (p != null && z && p.isPlaying()) {
            p.pause();
        }
        String name = j.getText().toString().trim();
        int format = indexOfChecked(R.id.export_format);
        int sampleRate = new int[] {16000, 44100, 48000}[indexOfChecked(R.id.export_rate)];
        int bitDepth = new int[] {16, 32}[indexOfChecked(R.id.export_bits)];
        File folder = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        outputPath = new File(folder, name + new String[] {".wav", ".mp3", ".aac"}[format]).getPath();
        B = new ProgressDialogFragment(this);
        B.show(getSupportFragmentManager(), "export");
        getSupportFragmentManager().executePendingTransactions();
        editor.export(this, outputPath, format, sampleRate, bitDepth);
    }

    private int indexOfChecked(int groupId) {
        RadioGroup group = findViewById(groupId);
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    /** plays the exported file from the position (ms) */
    public final void K(int position) {
        t = position;
        z = false;
        try {
            p.reset();
            p.setDataSource(outputPath);
            p.prepareAsync();
        } catch (IOException e) {
            LogUtil.logInfo("prepare failed " + e.getMessage());
        }
    }

    /** the exported file was deleted */
    public final void N() {
        finish();
    }

    @Override
    public void e(int progress) {
        runOnUiThread(new ProgressRunnable(this, progress));
    }

    @Override
    public void h(int code, String path) {
        exportCode = code;
        runOnUiThread(new ExportFailRunnable(this, code, path));
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        z = true;
        f_3.setMax(mediaPlayer.getDuration());
        mediaPlayer.seekTo(t);
        mediaPlayer.start();
        I.removeMessages(1000);
        I.sendEmptyMessage(1000);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        I.removeMessages(1000);
        i.setSelected(false);
    }

    @Override
    public void onDestroy() {
        I.removeMessages(1000);
        if (p != null) {
            p.release();
        }
        editor.b();
        editor.i = null;
        super.onDestroy();
    }
}
