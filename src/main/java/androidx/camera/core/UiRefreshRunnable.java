package androidx.camera.core;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment;

/**
 * A task a page posts to its UI thread, made for the page's object (target) and one of its tasks
 * (kind). Kind 3: the text-to-speech panel's audition has stopped, so its play controls are reset.
 * Kind 4: a lane divider took a new state (ChangeDispatcher 3), so it draws again.
 * Kind 6: the cover page's frames were refreshed, so its strip redraws its frames.
 */
public final class UiRefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((AudioTextToSpeechPanelFragment.SynthesisCallback) target).this$0.resetPlayback();
        } else if (kind == 4) {
            ((NormalLineView) target).invalidate();
        } else if (kind == 6) {
            ((CoverImageFragment) target).y.refreshCovers();
        }
    }
}
