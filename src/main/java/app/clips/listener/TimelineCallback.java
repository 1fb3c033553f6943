/*
 * Passed to the editor's x call by TimelineLoader. When b() runs, it copies the current timeline's
 * c_3 into the activity's w field. It then passes the stored timestamp to activity.m.b.
 */
package app.clips.listener;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import jc.EditorHolder;

public final class TimelineCallback implements HuaweiVideoEditor.i_2 {
    public final VideoClipsActivity activity;
    public final long timestamp;

    @Override
    public void b() {
        HVETimeLine timeline = EditorHolder.Holder.instance.getTimeline();
        // With no timeline, the callback returns before changing w or calling m.b.
        if (timeline == null) {
            return;
        }
        activity.w = timeline.c_3;
        activity.m.b(timestamp);
    }

    public TimelineCallback(VideoClipsActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }
}
