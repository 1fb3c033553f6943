/*
 * Receives HuaweiAudioEditor callbacks and hands each one to the export activity's UI thread by
 * wrapping it in a Runnable. Views are then touched only on the UI thread, whichever thread called
 * back.
 */
package app.export;

import androidx.camera.core.ViewUpdateRunnable;
import androidx.camera.core.impl.ExportPlaybackStopRunnable;
import androidx.room.ExportPlaybackEndRunnable;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

public final class ExportCallback implements HuaweiAudioEditor.c {
    public final AudioExportActivity activity;

    public ExportCallback(AudioExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c() {
        ExportPlaybackEndRunnable runnable = new ExportPlaybackEndRunnable(this, 1);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void d(long value) {
        // Kind 0 makes UiUpdateRunnable cast this object back to reach the activity, then show
        // value both as formatted time and as seek-bar progress.
        UiUpdateRunnable runnable = new UiUpdateRunnable(0, value, this);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void f() {
        ViewUpdateRunnable runnable = new ViewUpdateRunnable(this, 2);
        this.activity.runOnUiThread(runnable);

    }

    @Override
    public final void g() {
        ExportPlaybackStopRunnable runnable = new ExportPlaybackStopRunnable(this, 1);
        this.activity.runOnUiThread(runnable);
    }
}
