package androidx.activity;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import util.TimeFormatter;

/**
 * A merged runnable, made for a target and one of its tasks (kind). Kind 2: the audio export is
 * done (ExportTask): the progress dialog goes, the preview stands at the start and the exported
 * file can be deleted.
 */
public final class ExportDoneRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ExportDoneRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            AudioExportActivity activity = (AudioExportActivity) target;
            activity.progressDialog.dismiss();
            activity.timeText.setText(TimeFormatter.format(0L, false));
            activity.seekBar.setProgress(0);
            activity.startPosition = 0;
            activity.findViewById(R.id.export_delete).setVisibility(View.VISIBLE);
        }
    }
}
