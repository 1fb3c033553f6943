package androidx.room;

import android.media.MediaPlayer;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import app.export.ExportCallback;
import util.TimeFormatter;

/**
 * A merged runnable, made for a target and one of its tasks (kind). Kind 1: the exported file's
 * playback ended (ExportCallback.c): back to the start, stopped.
 */
public final class ExportPlaybackEndRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ExportPlaybackEndRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AudioExportActivity act = ((ExportCallback) target).activity;
            act.previewStarted = false;
            act.previewPaused = false;
            MediaPlayer mediaPlayer = act.mediaPlayer;
            if (mediaPlayer == null) {
                HuaweiAudioEditor.o.c();
                HuaweiAudioEditor.o.g(0L);
            } else {
                mediaPlayer.seekTo(0);
            }
            act.timeText.setText(TimeFormatter.format(0L, false));
            act.seekBar.setProgress(0);
            act.playButton.setSelected(false);
        }
    }
}
