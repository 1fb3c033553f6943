/*
 * Runnable that stamps the activity's seekRequestTime with the current time. Then, only when a
 * timeline exists, it calls the editor's x with the stored timestamp and a TimelineCallback that
 * carries the same timestamp.
 */
package app.clips.listener;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import jc.EditorHolder;

public final class TimelineLoader implements Runnable {
        public final VideoClipsActivity activity;
        public final long timestamp;

        @Override
        public void run() {
            VideoClipsActivity activity = this.activity;
            // The time is stamped before the timeline check, so it is updated even when no request
            // is sent.
            activity.seekRequestTime = System.currentTimeMillis();
            if (EditorHolder.Holder.instance.getTimeline() != null) {
                HuaweiVideoEditor editor = EditorHolder.Holder.instance.getEditor();
                editor.x(this.timestamp, new TimelineCallback(activity, this.timestamp));
            }
        }

    public TimelineLoader(VideoClipsActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }
}
