package androidx.core.app;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

import engine.TaskCallback;

/**
 * A merged runnable, made for a target and one of its tasks (kind). Kind 2: the spatial-audio
 * model's fetch starts (HrtfModelLoader): the host shows its loading state until the fetch ends or
 * is cancelled.
 */
public final class ModelFetchStartRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ModelFetchStartRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            AudioClipsActivity clipsActivity = (AudioClipsActivity) ((TaskCallback) target).fragment.activity;
            clipsActivity.loading = true;
            clipsActivity.progressView.show();
        }
    }
}
