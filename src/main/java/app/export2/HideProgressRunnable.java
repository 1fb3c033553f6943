package app.export2;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportSettingFragment;

public final class HideProgressRunnable implements Runnable {
    public final VideoExportSettingFragment fragment;

    public HideProgressRunnable(VideoExportSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // GONE, not INVISIBLE, so progressView also gives up its layout space.
        this.fragment.progressView.setVisibility(View.GONE);
    }
}
