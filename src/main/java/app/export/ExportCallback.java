package app.export;

import android.media.MediaPlayer;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import util.TimeFormatter;

/**
 * Every callback hands its work to runOnUiThread, so views are updated only on the UI thread.
 */
public final class ExportCallback implements HuaweiAudioEditor.c {
    public final AudioExportActivity activity;

    public ExportCallback(AudioExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c() {
        // androidx.room.ActionRunnable kind 1, written in place: back to the start.
        this.activity.runOnUiThread(() -> {
            AudioExportActivity act = this.activity;
            act.w = false;
            act.x = false;
            MediaPlayer mediaPlayer = act.p;
            if (mediaPlayer == null) {
                HuaweiAudioEditor.o.c();
                HuaweiAudioEditor.o.g(0L);
            } else {
                mediaPlayer.seekTo(0);
            }
            act.g.setText(TimeFormatter.format(0L, false));
            act.f_3.setProgress(0);
            act.i.setSelected(false);
        });
    }

    @Override
    public final void d(long value) {
        this.activity.runOnUiThread(new UiUpdateRunnable(0, value, this));
    }

    @Override
    public final void f() {
        this.activity.runOnUiThread(() -> this.activity.i.setSelected(false));
    }

    @Override
    public final void g() {
        this.activity.runOnUiThread(() -> this.activity.i.setSelected(false));
    }
}
