/*
 * Previews one media item before it is chosen: the "mediainfo" extra, or else the selection's
 * current media, and the screen closes when neither exists. A video goes through showVideo, which
 * prepares a MediaPlayer asynchronously onto a SurfaceView; a picture is loaded by Glide into a
 * zoomable ImageView. playVideo starts the player and the progress runnable, which reposts itself
 * every progressInterval ms until playing is cleared by pauseVideo or by completion. The check
 * calls choose, which either returns the media (bus type 2) or toggles it in the shared
 * MediaSelectionManager. onDestroy cancels the pending ticks and releases the player.
 */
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
    public static int progressInterval = 100;

    /**
     * This is a shared instance, so picks toggled here are the ones the picker sees.
     */
    public final MediaSelectionManager selectionManager = MediaSelectionManager.Holder.instance;
    /** The play button. */
    public TextView playView;
    public MediaData mediaData;
    /** The check. */
    public View checkView;
    public SeekBar seekBar;
    /** The play position and the length. */
    public TextView positionView;
    public TextView durationView;
    public MediaPlayer mediaPlayer;
    /**
     * The handler is bound to the main looper, so the progress runnable can update views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** A video is shown; it plays. */
    public boolean isVideo;
    /**
     * While this is true the progress loop keeps reposting itself; clearing it ends the loop at
     * its next tick.
     */
    public boolean playing;
    /** The play position and the playable length, in ms. */
    public long position;
    public long playableLength;
    /** Who asked: 2 for the audio extraction. */
    public int busType;
    /**
     * For bus type 2 this extra alone sets the check's first state.
     */
    public boolean audioExtract;
    /** Two fingers zoom the picture shown. */
    public ImageZoomer zoomer;

    /**
     * The seek bar's progress is the player's position in ms, so at 12345 ms the bar is set to
     * 12345 and the time text formats the same value.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && playing) {
                position = mediaPlayer.getCurrentPosition();
                seekBar.setProgress((int) position);
                positionView.setText(TimeFormatter.formatDuration(position));
                // Reposts itself every progressInterval ms (100 by default); onDestroy removes any
                // tick still pending.
                handler.postDelayed(this, progressInterval);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_preview);
        SafeIntent intent = new SafeIntent(getIntent());
        // The intent's media comes first; the selection's current media is used only when the
        // extra is absent.
        mediaData = intent.getParcelableExtra("mediainfo");
        if (mediaData == null) {
            mediaData = selectionManager.currentMedia;
        }
        busType = intent.getIntExtra("bus_type", 0);
        audioExtract = intent.getBooleanExtra("isAudioExtract", false);
        playView = findViewById(R.id.media_preview_play);
        checkView = findViewById(R.id.media_preview_select);
        seekBar = findViewById(R.id.media_preview_seek);
        positionView = findViewById(R.id.media_preview_time);
        durationView = findViewById(R.id.media_preview_duration);
        // This is checked only after the views are found, and it returns before any listener is
        // set.
        if (mediaData == null) {
            finish();
            return;
        }
        // Outside the audio extraction the check shows whether the shared selection already
        // contains this media.
        checkView.setSelected(busType == 2 ? audioExtract : selectionManager.selectedMedia.contains(mediaData));
        checkView.setOnClickListener(view -> choose());
        findViewById(R.id.media_preview_crop).setOnClickListener(new ClickHandler(this, 14));
        // A mime type such as "video/mp4" counts as video; a null mime type is shown as a picture.
        isVideo = mediaData.mimeType != null && mediaData.mimeType.startsWith("video");
        if (isVideo) {
            showVideo();
        } else {
            findViewById(R.id.media_preview_bar).setVisibility(View.GONE);
            ImageView image = findViewById(R.id.media_preview_image);
            zoomer = new ImageZoomer(image);
            // Glide loads coverUri when it exists and falls back to mediaData.e.
            Glide.with(this).load(mediaData.coverUri != null ? mediaData.coverUri : mediaData.e).into(image);
        }
    }

    private void showVideo() {
        findViewById(R.id.media_preview_image).setVisibility(View.GONE);
        SurfaceView surface = findViewById(R.id.media_preview_surface);
        surface.setVisibility(View.VISIBLE);
        mediaPlayer = new MediaPlayer();
        try {
            // If the source fails, the failure is logged and the method returns before the
            // listeners, surface callback, prepareAsync and play button are set.
            mediaPlayer.setDataSource(mediaData.e);
        } catch (IOException | RuntimeException ex) {
            LogUtils.logInfo("preview fail " + ex.getMessage());
            return;
        }
        // Preparation finishes in a callback that is queued on the UI thread.
        mediaPlayer.setOnPreparedListener(player -> runOnUiThread(new DeferredAction(this, 3)));
        mediaPlayer.setOnCompletionListener(player -> {
            // Clearing playing here ends the progress loop at its next tick, before the UI-thread
            // work runs.
            playing = false;
            runOnUiThread(new RunnableDispatcher(this, 5));
        });
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player gets its display only once the surface exists.
                mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // prepareAsync returns at once, so the UI thread is not blocked; the prepared callback
        // follows later.
        mediaPlayer.prepareAsync();
        playView.setOnClickListener(new ClickAction(this, 7));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags seek the player. The progress runnable's own setProgress calls pass
                // fromUser false and so do not trigger a seek.
                if (fromUser) {
                    position = progress;
                    mediaPlayer.seekTo(progress);
                    positionView.setText(TimeFormatter.formatDuration(position));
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
    public final void pauseVideo() {
        playing = false;
        playView.setSelected(false);
        // pause is called only while the player is actually playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Plays the video from the play position. */
    public final void playVideo() {
        // This stays null for a picture, so playing anything then does nothing.
        if (mediaPlayer == null) {
            return;
        }
        playing = true;
        playView.setSelected(true);
        mediaPlayer.start();
        // Posting at once shows the first tick without waiting a full interval.
        handler.post(progress);
    }

    /** The check: the audio extraction takes the video; the picker picks it or puts it back. */
    private void choose() {
        // For the audio extraction the check takes this video: it becomes the current media and is
        // returned with result code 200.
        if (busType == 2) {
            selectionManager.currentMedia = mediaData;
            setResult(200, new Intent().putExtra("select_result", mediaData));
            finish();
            return;
        }
        if (checkView.isSelected()) {
            selectionManager.removeMedia(mediaData);
        } else {
            selectionManager.addMedia(mediaData);
        }
        // The check is re-read from the selection rather than flipped, so it matches whatever
        // addMedia or removeMedia actually did.
        checkView.setSelected(selectionManager.selectedMedia.contains(mediaData));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback but keeps the player for a later return.
        if (playing) {
            pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks first stops the loop; setting the field to null afterwards makes
        // the null guards see the player as gone.
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
