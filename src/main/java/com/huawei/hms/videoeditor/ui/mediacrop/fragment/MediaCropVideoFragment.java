package com.huawei.hms.videoeditor.ui.mediacrop.fragment;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;

/**
 * Video Crop: the picture page's frame, rotation, mirrors, reset and confirm over the video.
 */
public class MediaCropVideoFragment extends MediaCropImageFragment {
    /** The operations' bar. */
    public View operationBar;

    @Override
    public final TimelineAsset appendMedia(Lane lane) {
        return lane.appendVideoAsset(mediaPath);
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        operationBar = operationLayout;
    }
}
