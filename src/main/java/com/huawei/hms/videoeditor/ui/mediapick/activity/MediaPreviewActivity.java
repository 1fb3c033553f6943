package com.huawei.hms.videoeditor.ui.mediapick.activity;

import app.preview.DeferredAction;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.welsalia.common.module.base.ClickHandler;

import java.io.IOException;

import app.dispatch.RunnableDispatcher;
import app.editor.ClickAction;
import app.log.LogUtils;
import app.media2.TimeFormatter;
import app.ui.materials.MediaSelectionManager;
import gesture.ImageZoomer;

/**
 * Shows a picture or plays a video before it is chosen: the media handed under "mediainfo", else
 * the selection's current one. Its check picks the media or puts it back; for the audio
 * extraction (bus type 2) the check chooses the video and returns it (200).
 */
public class MediaPreviewActivity extends BaseActivity {
    /** How often the play position is shown, in ms. */
    public static int y = 100;

    public final MediaSelectionManager selectionManager = MediaSelectionManager.Holder.instance;
    /** The play button. */
    public TextView e;
    public MediaData f;
    /** The check. */
    public View h;
    public SeekBar j;
    /** The play position and the length. */
    public TextView k;
    public TextView l;
    public MediaPlayer m;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** A video is shown; it plays. */
    public boolean q;
    public boolean r;
    /** The play position and the playable length, in ms. */
    public long s;
    public long t;
    /** Who asked: 2 for the audio extraction. */
    public int v;
    public boolean audioExtract;
    /** Two fingers zoom the picture shown. */
    public ImageZoomer zoomer;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (m != null && r) {
                s = m.getCurrentPosition();
                j.setProgress((int) s);
                k.setText(TimeFormatter.formatDuration(s));
                handler.postDelayed(this, y);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_preview);
        SafeIntent intent = new SafeIntent(getIntent());
        f = intent.getParcelableExtra("mediainfo");
        if (f == null) {
            f = selectionManager.currentMedia;
        }
        v = intent.getIntExtra("bus_type", 0);
        audioExtract = intent.getBooleanExtra("isAudioExtract", false);
        e = findViewById(R.id.media_preview_play);
        h = findViewById(R.id.media_preview_select);
        j = findViewById(R.id.media_preview_seek);
        k = findViewById(R.id.media_preview_time);
        l = findViewById(R.id.media_preview_duration);
        if (f == null) {
            finish();
            return;
        }
        h.setSelected(v == 2 ? audioExtract : selectionManager.selectedMedia.contains(f));
        h.setOnClickListener(view -> choose());
        findViewById(R.id.media_preview_crop).setOnClickListener(new ClickHandler(this, 14));
        q = f.mimeType != null && f.mimeType.startsWith("video");
        if (q) {
            showVideo();
        } else {
            findViewById(R.id.media_preview_bar).setVisibility(View.GONE);
            ImageView image = findViewById(R.id.media_preview_image);
            zoomer = new ImageZoomer(image);
            Glide.with(this).load(f.coverUri != null ? f.coverUri : f.e).into(image);
        }
    }

    private void showVideo() {
        findViewById(R.id.media_preview_image).setVisibility(View.GONE);
        SurfaceView surface = findViewById(R.id.media_preview_surface);
        surface.setVisibility(View.VISIBLE);
        m = new MediaPlayer();
        try {
            m.setDataSource(f.e);
        } catch (IOException | RuntimeException ex) {
            LogUtils.logInfo("preview fail " + ex.getMessage());
            return;
        }
        m.setOnPreparedListener(player -> runOnUiThread(new DeferredAction(this, 3)));
        m.setOnCompletionListener(player -> {
            r = false;
            runOnUiThread(new RunnableDispatcher(this, 5));
        });
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                m.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        m.prepareAsync();
        e.setOnClickListener(new ClickAction(this, 7));
        j.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    s = progress;
                    m.seekTo(progress);
                    k.setText(TimeFormatter.formatDuration(s));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Pauses the video. */
    public final void L() {
        r = false;
        e.setSelected(false);
        if (m != null && m.isPlaying()) {
            m.pause();
        }
    }

    /** Plays the video from the play position. */
    public final void M() {
        if (m == null) {
            return;
        }
        r = true;
        e.setSelected(true);
        m.start();
        handler.post(progress);
    }

    /** The check: the audio extraction takes the video; the picker picks it or puts it back. */
    private void choose() {
        if (v == 2) {
            selectionManager.currentMedia = f;
            setResult(200, new Intent().putExtra("select_result", f));
            finish();
            return;
        }
        if (h.isSelected()) {
            selectionManager.removeMedia(f);
        } else {
            selectionManager.addMedia(f);
        }
        h.setSelected(selectionManager.selectedMedia.contains(f));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (r) {
            L();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progress);
        if (m != null) {
            m.release();
            m = null;
        }
    }
}
