/*
 * Editor listener that reacts only to surface changes; B() and r() do nothing. The first surface
 * change issues a seek to 0 with CoverBitmapCallback, which sets E, and may add a trailer. Later
 * surface changes seek back to the timeline's c_3 unless A is set.
 */
package menu.listener;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import jc.EditorHolder;
import preference.PreferenceStore;
import util.StringUtils2;

public final class PlaybackTimelineListener implements HuaweiVideoEditor.g_2 {
    public final HuaweiVideoEditor editor;
    public final VideoClipsPlayFragment fragment;

    public PlaybackTimelineListener(VideoClipsPlayFragment videoClipsPlayFragment, HuaweiVideoEditor huaweiVideoEditor) {
        this.fragment = videoClipsPlayFragment;
        this.editor = huaweiVideoEditor;
    }

    @Override
    public final void B() {
    }

    @Override
    public final void r() {
    }

    /**
     * On each surface change with a timeline, it seeks to 0 for a cover until E is set; after that
     * it seeks to the current time unless A is set.
     */
    @Override
    public final void w(int i, int i2) {
        HVETimeLine timeLine = this.editor.m();
        // Without a timeline the surface change is ignored.
        if (timeLine == null) {
            return;
        }
        VideoClipsPlayFragment videoClipsPlayFragment = this.fragment;
        if (videoClipsPlayFragment.E) {
            if (!videoClipsPlayFragment.A) {
                // SurfaceChangedCallback only logs the result.
                this.editor.x(timeLine.c_3, new SurfaceChangedCallback(this));
                return;
            }
            return;
        }
        // This seek uses the editor from EditorHolder, not the one stored in this listener.
        EditorHolder.Holder.instance.getEditor().x(0, new CoverBitmapCallback(videoClipsPlayFragment));
        VideoClipsPlayFragment videoClipsPlayFragment2 = this.fragment;
        // The trailer setting is read only when B is set, from the preference store named Trailer.
        if (videoClipsPlayFragment2.B) {
            PreferenceStore store = PreferenceStore.getInstance("Trailer");
            store.getClass();
            boolean trailer = false;
            // A read failure is logged and treated as false, so no tail is added.
            try {
                trailer = store.preferences().getBoolean("trailer", false);
            } catch (Exception e) {
                StringUtils2.logMessage("get boolean value failed, key=", "trailer");
            }
            if (!trailer) {
                return;
            }
            // addTail() gets the app's files directory followed by /tail/.
            videoClipsPlayFragment2.w.addTail(videoClipsPlayFragment2.i.getFilesDir().toString() + "/tail/", true);
        }
    }
}
