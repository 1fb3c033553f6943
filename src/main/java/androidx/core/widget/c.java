package androidx.core.widget;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.RecordAudioEffectFragment2;

/**
 * A task a page posts, made for the page's object (target) and one of its tasks (kind). Kind 1: an
 * audio lane's line row draws again with its new store and state (MainLineRecyclerViewAdapter). Kind 2: a shader
 * transition's per-frame task (no line shows its work). Kind 3:
 * the voice-effect panel closes without its clip, so the clip's loudness meter stops.
 */
public final class c implements Runnable {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((NormalLineView) target).invalidate();
            return;
        }
        if (kind == 2) {
            // A shader transition's task of each frame, run with its program bound (ShaderTransitionEffect); no line shows more.
            return;
        }
        if (kind == 3) {
            ((RecordAudioEffectFragment2) target).U();
        }
    }
}
