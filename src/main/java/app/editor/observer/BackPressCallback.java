/*
 * Sends back presses from the androidx back dispatcher to the held AudioClipsActivity's
 * onBackPressed. The callback starts enabled because of super(true).
 */
package app.editor.observer;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

public final class BackPressCallback extends OnBackPressedCallback {

    public final AudioClipsActivity activity;

    public BackPressCallback(AudioClipsActivity audioClipsActivity) {
        super(true);
        this.activity = audioClipsActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.onBackPressed();
    }
}
