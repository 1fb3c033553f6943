/*
 * Editor callback that, when b() fires after the seek issued on a surface change, logs a debug
 * line naming the owning listener's editor.
 */
package menu.listener;

import cache.DebugTrace;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import app.log.LogUtils;

public final class SurfaceChangedCallback implements HuaweiVideoEditor.i_2 {
    public final PlaybackTimelineListener owner;

    public SurfaceChangedCallback(PlaybackTimelineListener playbackTimelineListener) {
        this.owner = playbackTimelineListener;
    }

    @Override
    public final void b() {
        LogUtils.logDebug(DebugTrace.newStringBuilder("surfaceChanged success: ").append(this.owner.editor).toString());
    }
}
