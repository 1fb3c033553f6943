/*
 * Runs on the export activity after a failed export: it shows a localized failure toast, closes
 * the progress dialog and obtains the ObserverManager singleton.
 */
package app.export;

import com.huawei.hms.audioeditor.ui.R;
import app.observer.ObserverManager;
import messaging.ToastUtils;

import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

public final class ExportFailRunnable implements Runnable {
    public final AudioExportActivity activity;

    public ExportFailRunnable(AudioExportActivity act, int code, String outpath) {
        this.activity = act;
    }

    @Override
    public final void run() {
        int i = AudioExportActivity.J;
        final AudioExportActivity act = this.activity;
        ToastUtils.makeText(act, act.getResources().getString(R.string.export_audio_fail)).show();
        // This is the same progressDialog that ProgressRunnable updates while the export runs.
        act.progressDialog.dismiss();
        ObserverManager.getInstance();
    }
}
