/*
 * On click, resets four stored text-style index preferences to -1, then runs the activity's back
 * action.
 */
package app.clips.listener;

import android.view.View;

import app.media2.VoiceSettings;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

public final class TextColorResetClick implements View.OnClickListener {
    public final VideoClipsActivity activity;

    @Override
    public void onClick(View view) {
        VideoClipsActivity activity = this.activity;
        // Clear the stored text style selections before leaving
        VoiceSettings.getInstance().getClass();
        VoiceSettings.saveIntPreference(activity, "TEXT_COLOR_INDEX", -1);
        VoiceSettings.getInstance().getClass();
        VoiceSettings.saveIntPreference(this.activity, "TEXT_STROKE_INDEX", -1);
        VoiceSettings.getInstance().getClass();
        VoiceSettings.saveIntPreference(this.activity, "COLOR_SHAWADEr_INDEX", -1);
        VoiceSettings.getInstance().getClass();
        VoiceSettings.saveIntPreference(this.activity, "TEXT_BACK_INDEX", -1);
        // Back runs only after all four writes have been issued.
        this.activity.onBackPressed();
    }

    public TextColorResetClick(VideoClipsActivity activity) {
        this.activity = activity;
    }
}
