/*
 * Runnable that, when run, records the current wall-clock time on the activity and then asks the
 * activity's audioEditor to act on the stored time, with a callback bound to the activity.
 */
package app.editor.observer;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

public final class DelayedEditorStart implements Runnable {

    public final AudioClipsActivity activity;

    public final long time;

    public DelayedEditorStart(AudioClipsActivity audioClipsActivity, long time) {
        this.activity = audioClipsActivity;
        this.time = time;
    }

    @Override
    public final void run() {
        int audioClipsValue = AudioClipsActivity.F;
        AudioClipsActivity audioClipsActivity = this.activity;
        // lastSeekStartMs is set before h is called, so it is already in place if the callback
        // passed to h fires.
        audioClipsActivity.lastSeekStartMs = System.currentTimeMillis();
        audioClipsActivity.audioEditor.h(this.time, new androidx.camera.core.impl.f(audioClipsActivity, 4));
    }
}
