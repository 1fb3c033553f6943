package com.huawei.hms.videoeditor.ui.mediaeditor.pip;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import app.geometry2.MediaInfo;
import app.log.MediaProbe;
import app.media3.AssetPropertyAction;

/**
 * Picture in picture on the editor: a picked picture or video is laid on the first video lane
 * above the main one that is free at the play position (a new lane when none is), and its blend
 * mode is set through the undo history.
 */
public final class PicInPicHelper {
    public HuaweiVideoEditor editor;

    public PicInPicHelper(HuaweiVideoEditor editor) {
        this.editor = editor;
    }

    /** Lays the media on a picture-in-picture lane at the play position; null when it can't be read. */
    public final HVEAsset addPicInPic(MediaData media) {
        HVETimeLine timeLine = editor == null ? null : editor.m();
        if (timeLine == null || media == null) {
            return null;
        }
        long time = timeLine.c_3;
        boolean video = media.mimeType != null && media.mimeType.startsWith("video");
        MediaInfo info = video ? MediaProbe.getMediaInfo(media.e) : null;
        if (video && info == null) {
            return null;
        }
        for (int index = 1; ; index++) {
            Lane lane = index < timeLine.p().size() ? timeLine.v(index) : timeLine.g();
            HVEAsset asset = video ? lane.appendVideoAsset(info.width, media.e, info.duration, time, info.height)
                    : lane.appendImageAsset(time, media.e);
            if (asset != null || lane.assets.isEmpty()) {
                return asset;
            }
        }
    }

    /** Sets the blend mode of the asset (0 normal, 1 to 10 the modes of the blend list). */
    public final boolean setBlendMode(TimelineAsset asset, int mode) {
        if (asset == null || asset.w == mode) {
            return false;
        }
        boolean done = new AssetPropertyAction(asset, mode).execute();
        if (done && editor.m() != null) {
            editor.t(editor.m().c_3);
        }
        return done;
    }
}
