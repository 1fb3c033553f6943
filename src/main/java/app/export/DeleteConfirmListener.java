/*
 * Reacts to a ConfirmDialog answer about an exported file: on a positive answer it deletes the
 * file, logs when deletion fails, and then calls onFileDeleted on the activity.
 */
package app.export;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import java.io.File;

import util.log.LogUtil;

public final class DeleteConfirmListener implements ConfirmDialog.a_2 {
    public final AudioExportActivity activity;
    public final File file;

    @Override
    public final void a(boolean b) {
        // A negative answer leaves both the file and the activity untouched.
        if (b) {
            if (!this.file.delete())
                LogUtil.logInfo("delete fail!");
            int i = AudioExportActivity.J;
            this.activity.onFileDeleted();
        }
    }

    public DeleteConfirmListener(AudioExportActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
