/*
 * Runs one of four deferred actions, chosen by kind, on the object it was given; that object must
 * have the type the kind expects, or the cast throws. Kinds 0 to 2 call f on an editor helper,
 * show a crop fragment's operation bar, or redraw an image track view. Any other kind resets a
 * MediaPreviewActivity's playable length, its duration label and its seek bar.
 */
package app.preview;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediacrop.fragment.MediaCropVideoFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.ImageTrackView;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity;

import app.media2.TimeFormatter;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((HuaweiVideoEditor.h_2) target).f();
                return;
            case 1:
                ((MediaCropVideoFragment) target).operationBar.setVisibility(View.VISIBLE);
                return;
            case 2:
                ((ImageTrackView) target).invalidate();
                return;
            default:
                MediaPreviewActivity mediaPreviewActivity = (MediaPreviewActivity) target;
                MediaData mediaData = mediaPreviewActivity.mediaData;
                // The length is mediaData.l minus B minus E. For example, 10000 - 2000 - 500 =
                // 7500, which becomes the seek bar maximum and the formatted duration text.
                long duration = (mediaData.l - mediaData.B) - ((long) mediaData.E);
                mediaPreviewActivity.playableLength = duration;
                mediaPreviewActivity.durationView.setText(TimeFormatter.formatDuration(duration));
                mediaPreviewActivity.seekBar.setMax((int) mediaPreviewActivity.playableLength);
                // Progress and position both restart at 0 so they match the new range.
                mediaPreviewActivity.seekBar.setProgress(0);
                mediaPreviewActivity.position = 0;
                return;
        }
    }
}
