/*
 * Keeps a reference to the editor activity so the activity can be passed wherever the exit dialog
 * expects a Callback2.
 */
package app.clips.listener;

import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import dialog.AdvanceExitDialog;

public final class ActivityHolder implements AdvanceExitDialog.Callback2 {
        public final VideoClipsActivity activity;

    public ActivityHolder(VideoClipsActivity activity) {
        this.activity = activity;
    }
}
