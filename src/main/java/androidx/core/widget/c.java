package androidx.core.widget;

import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.RecordAudioEffectFragment2;

/**
 * A task a page posts, made for the page's object (target) and one of its tasks (kind). Kind 3:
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
        if (kind == 3) {
            ((RecordAudioEffectFragment2) target).U();
        }
    }
}
