package menu.listener;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import jc.EditorHolder;

public final class EffectSeekRunnable implements Runnable {
    public final HVEEffect effect;
    public final com.huawei.hms.videoeditor.sdk.lane.Lane lane;
    public final EditorMenu menu;
    public final boolean seekMode;

    public EffectSeekRunnable(EditorMenu editorMenu, com.huawei.hms.videoeditor.sdk.lane.Lane lane, HVEEffect hVEEffect, boolean z) {
        this.menu = editorMenu;
        this.lane = lane;
        this.effect = hVEEffect;
        this.seekMode = z;
    }

    @Override
    public final void run() {
        // Nothing happens when the lane or the effect is null.
        if (this.lane != null) {
            HVEEffect hVEEffect = this.effect;
            if (hVEEffect != null) {
                boolean z = this.seekMode;
                EditorMenu editorMenu = this.menu;
                // Without seek mode, the view model seeks to the effect's end and refreshes the tracks at once.
                if (!z) {
                    editorMenu.a.x(hVEEffect.getEndTime());
                    editorMenu.a.refreshTrackData();
                    return;
                }
                EditorViewModel editorViewModel = editorMenu.a;
                // Worked example: a start of 1000 and an end of 4000 seek to 700, and the callback plays
                // 700 to 4300. The callback floors its lower bound at 0.
                long seekTime = Math.max(0L, hVEEffect.getStartTime() - 300L);
                HuaweiVideoEditor.i_2 seekCallback = new HuaweiVideoEditor.i_2() {

                    @Override
                    public final void b() {
                        // This runs after the seek completes and reads the effect again at that
                        // moment.
                        EffectSeekRunnable.this.menu.a.refreshTrackData();
                        EffectSeekRunnable.this.menu.a.p(Math.max(0L, EffectSeekRunnable.this.effect.getStartTime() - 300L), EffectSeekRunnable.this.effect.getEndTime() + 300L);
                    }
                };
                editorViewModel.getClass();
                HuaweiVideoEditor editor = EditorHolder.Holder.instance.getEditor();
                // With no editor, nothing is seeked and the callback never runs.
                if (editor != null) {
                    editor.x(seekTime, seekCallback);
                    // The view model and the track preview move to seekTime as soon as the seek is issued, not
                    // after it completes.
                    editorViewModel.onTimeChanged(seekTime);
                    editorViewModel.U.seekPreview(seekTime);
                }
            }
        }
    }
}
