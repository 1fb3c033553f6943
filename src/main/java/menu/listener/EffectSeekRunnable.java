package menu.listener;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.P;
import com.huawei.hms.videoeditor.ui.viewmodel.Oa;
import jc.EditorHolder;

public final class EffectSeekRunnable implements Runnable {
    public final HVEEffect effect;
    public final com.huawei.hms.videoeditor.sdk.lane.c lane;
    public final P menu;
    public final boolean seekMode;

    public EffectSeekRunnable(P editorMenu, com.huawei.hms.videoeditor.sdk.lane.c lane, HVEEffect hVEEffect, boolean z) {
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
                P editorMenu = this.menu;
                // Without seek mode, the view model gets E(s()) and W() at once, with no seek.
                if (!z) {
                    editorMenu.a.E(hVEEffect.s());
                    editorMenu.a.W();
                    return;
                }
                Oa editorViewModel = editorMenu.a;
                // Worked example: l() = 1000 and s() = 4000 seek to 700, and the callback passes
                // 700 and 4300 to p. The callback floors its lower bound at 0.
                long seekTime = hVEEffect.l() - 300L;
                HuaweiVideoEditor.i_2 seekCallback = new HuaweiVideoEditor.i_2() {

                    @Override
                    public final void b() {
                        // This runs after the seek completes and reads the effect again at that
                        // moment.
                        EffectSeekRunnable.this.menu.a.W();
                        EffectSeekRunnable.this.menu.a.p(Math.max(0L, EffectSeekRunnable.this.effect.l() - 300L), EffectSeekRunnable.this.effect.s() + 300L);
                    }
                };
                editorViewModel.getClass();
                HuaweiVideoEditor editor = EditorHolder.Holder.instance.getEditor();
                // With no editor, nothing is seeked and the callback never runs.
                if (editor != null) {
                    editor.x(seekTime, seekCallback);
                    // The view model and U move to seekTime as soon as the seek is issued, not
                    // after it completes.
                    editorViewModel.x(seekTime);
                    editorViewModel.U.P(seekTime);
                }
            }
        }
    }
}
