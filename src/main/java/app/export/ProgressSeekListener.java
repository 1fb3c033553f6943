/*
 * Drives preview playback from the seek bar in two modes. When the activity holds a MediaPlayer,
 * it pauses, seeks and resumes that player and reschedules handler message 1000. Otherwise it
 * calls HuaweiAudioEditor.o and updates the previewStarted and previewPaused flags. A drag runs
 * onStartTrackingTouch, then onProgressChanged for each user move, then onStopTrackingTouch. The
 * play button's selected state follows whether playback is running.
 */
package app.export;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import util.TimeFormatter;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioExportActivity activity;

    public ProgressSeekListener(AudioExportActivity b) {
        this.activity = b;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        final AudioExportActivity act = this.activity;
        // Only user-driven changes act here. Programmatic setProgress calls, including the one
        // below and those from UiUpdateRunnable, pass b as false, so playback updates never seek
        // again.
        if (b) {
            MediaPlayer player = act.mediaPlayer;
            if (player != null) {
                // With a MediaPlayer, seeking happens only while playerPrepared is set. Without one, the seek
                // goes to the editor instead.
                if (act.playerPrepared) {
                    player.seekTo(i);
                }
            } else {
                act.previewStarted = true;
                act.previewPaused = false;
                HuaweiAudioEditor.o.g(i);
            }
            act.timeText.setText(TimeFormatter.format(i, false));
            act.seekBar.setProgress(i);
            act.playButton.setSelected(true);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        final AudioExportActivity act = this.activity;
        MediaPlayer player = act.mediaPlayer;
        if (player != null) {
            if (act.playerPrepared) {
                player.pause();
            }
            Handler h = act.progressHandler;
            if (h != null) {
                // Removing the pending message stops scheduled ticks during the drag, and
                // onStopTrackingTouch queues the message again.
                h.removeMessages(1000);
            }
        } else {
            act.previewStarted = true;
            act.previewPaused = true;
            HuaweiAudioEditor.o.c();
        }
        act.playButton.setSelected(false);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        final AudioExportActivity act = this.activity;
        MediaPlayer player = act.mediaPlayer;
        if (player != null) {
            if (act.playerPrepared) {
                player.start();
                Handler h = act.progressHandler;
                if (h != null) {
                    h.removeMessages(1000);
                    Handler h2 = act.progressHandler;
                    // Clearing before sending leaves exactly one message 1000 queued, so repeated
                    // drags do not stack tick chains.
                    h2.sendEmptyMessageDelayed(1000, act.progressIntervalMs);
                }
            } else {
                // When playerPrepared is not set, playExported is called with startPosition instead of resuming playback.
                act.playExported(act.startPosition);
            }
        } else {
            act.previewStarted = true;
            act.previewPaused = false;
            // Playback resumes from the released thumb position and runs up to the timeline's
            // endTime.
            HuaweiAudioEditor.o.d(seekBar.getProgress(), act.timeline.endTime);
        }
        act.playButton.setSelected(true);
    }
}
