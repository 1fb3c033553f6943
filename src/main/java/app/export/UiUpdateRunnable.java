/*
 * One UI-thread update whose kind chooses both the target type and the action. Kind 0 casts target
 * to ExportCallback and shows value as time and seek progress. Kind 1 calls scrollBy on a
 * CoverImageFragment's y. Any other kind sets a CropNewActivity's progress bar. A target that does
 * not match its kind throws ClassCastException.
 */
package app.export;

import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;

import util.TimeFormatter;

public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final long value;
    public final Object target;

    public UiUpdateRunnable(int kind, long value, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0: {
                final AudioExportActivity activity = ((ExportCallback) target).activity;
                activity.timeText.setText(TimeFormatter.format(value, false));
                // The int cast keeps only the low 32 bits, so value must fit in an int.
                activity.seekBar.setProgress((int) value);
                break;
            }
            case 1: {
                final CoverImageFragment frag = (CoverImageFragment) target;
                frag.y.scrollBy((int) value, 0);
                break;
            }
            default: {
                final CropNewActivity activity = (CropNewActivity) target;
                activity.progressBar.setProgress((int) value);
                break;
            }
        }
    }
}
