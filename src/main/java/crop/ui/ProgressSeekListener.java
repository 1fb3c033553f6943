/*
 * Seek bar handler: each progress change shows the formatted time and, unless the play button is
 * selected, passes the progress to editor.x with an empty callback.
 */
package crop.ui;

import android.widget.SeekBar;

import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;

import app.media2.TimeFormatter;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CropNewActivity activity;

    public ProgressSeekListener(CropNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        activity.timeText.setText(TimeFormatter.formatDuration(progress));
        // A missing play button counts as not selected.
        final boolean playButtonNotSelected = activity.playButton == null || !activity.playButton.isSelected();
        if (playButtonNotSelected) {
            activity.editor.x(progress, () -> { });
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Clearing the selection at drag start makes the following progress changes reach
        // editor.x.
        activity.playButton.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        activity.editor.r();
    }
}
