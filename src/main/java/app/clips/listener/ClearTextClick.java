package app.clips.listener;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

public final class ClearTextClick implements View.OnClickListener {
    public final VideoClipsActivity activity;

    public ClearTextClick(VideoClipsActivity videoClipsActivity) {
        this.activity = videoClipsActivity;
    }

    @Override
    public void onClick(View view) {
        // d0 is false before hideKeyboard() runs, but the empty string posted to
        // inputText arrives asynchronously, possibly afterwards.
        VideoClipsActivity videoClipsActivity = this.activity;
        videoClipsActivity.p.z.postValue("");
        videoClipsActivity.p.templatePanelKeyboardUp = false;
        videoClipsActivity.hideKeyboard();
    }
}
