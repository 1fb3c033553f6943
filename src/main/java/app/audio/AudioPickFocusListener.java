/*
 * Shows the activity's g and i views while the watched view has focus, and hides both with GONE
 * when focus leaves, so they take no layout space.
 */
package app.audio;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioPickActivity;

/**
 * 音频选择—焦点变化
 */
public final class AudioPickFocusListener implements View.OnFocusChangeListener {
    public final AudioPickActivity activity;

    public AudioPickFocusListener(final AudioPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.g.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        activity.i.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
