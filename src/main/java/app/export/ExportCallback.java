package app.export;

import androidx.camera.core.f0_2;
import androidx.camera.core.impl.i_2;
import androidx.room.x_2;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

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
        x_2 runnable = new x_2(this, 1);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void d(long value) {
        // kind 0 matches the ExportCallback cast in UiUpdateRunnable.
        UiUpdateRunnable runnable = new UiUpdateRunnable(0, value, this);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void f() {
        f0_2 runnable = new f0_2(this, 2);
        this.activity.runOnUiThread(runnable);

    }

    @Override
    public final void g() {
        i_2 runnable = new i_2(this, 1);
        this.activity.runOnUiThread(runnable);
    }
}
