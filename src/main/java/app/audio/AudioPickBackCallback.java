/*
 * Finishes AudioPickActivity when the back key is pressed, through an OnBackPressedCallback that
 * starts out enabled.
 */
package app.audio;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioPickActivity;

/**
 * 音频选择 - 返回键
 */
public final class AudioPickBackCallback extends OnBackPressedCallback {
    public final AudioPickActivity activity;

    public AudioPickBackCallback(final AudioPickActivity activity) {
        // Passing true enables the callback at once, so it takes back presses as soon as it is
        // registered and needs no setEnabled call.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
