/*
 * Wraps the editor activity as a keyboard callback; this class adds only the stored reference and
 * overrides nothing.
 */
package app.clips.listener;

import app.media2.KeyboardListener;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

public final class ActivityHolderRef implements KeyboardListener.KeyboardCallback {
          public final VideoClipsActivity activity;

    public ActivityHolderRef(VideoClipsActivity activity) {
        this.activity = activity;
    }
}
