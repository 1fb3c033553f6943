package cover;

import android.graphics.Bitmap;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment;

import app.log.LogUtils;

/** Hands a frame of the video read for the cover panel to the panel, which shows it. */
public final class CoverFrameCallback implements HuaweiVideoEditor.d {
    public final CoverImageFragment fragment;

    public CoverFrameCallback(CoverImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Bitmap bitmap, long time) {
        fragment.show(bitmap, time);
    }

    @Override
    public void a(int error) {
        LogUtils.logInfo("cover frame errorCode " + error);
    }
}
