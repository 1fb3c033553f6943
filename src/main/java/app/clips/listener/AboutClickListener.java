/*
 * Opens the about screen when the view is clicked. It builds an explicit intent that names the
 * target activity by its class-name string and starts it from the held editor activity.
 */
package app.clips.listener;

import android.content.Intent;
import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

public final class AboutClickListener implements View.OnClickListener {
          public final VideoClipsActivity activity;

              @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
                VideoClipsActivity videoClipsActivity = activity;
        // The target is named only by a string here, so the compiler cannot check that the class
        // exists.
        intent.setClassName(videoClipsActivity, "com.huawei.hms.ml.mediacreative.model.AboutActivity");
        videoClipsActivity.startActivity(intent);
    }

    public AboutClickListener(VideoClipsActivity activity) {
        this.activity = activity;
    }
}
