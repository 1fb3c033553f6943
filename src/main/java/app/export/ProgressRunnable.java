/*
 * Carries one export progress value onto the UI thread and writes it into the activity's progress
 * dialog.
 */
package app.export;

import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

public final class ProgressRunnable implements Runnable {
    public final AudioExportActivity activity;
    public final int progress;

    public ProgressRunnable(AudioExportActivity act, int pr) {
        this.activity = act;
        this.progress = pr;
    }

    @Override
    public final void run() {
        this.activity.progressDialog.updateProgress(this.progress);
    }
}
