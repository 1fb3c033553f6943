/*
 * Seeks the FrameExtractor of each video asset whose u flag is set, ahead of playback. It skips
 * assets already seeked, assets whose editor or timeline is gone, and assets ruled out by the
 * timeline's c_3 check. Each asset is handled under its own lock, and the extractor is used under
 * the asset's L lock. The time taken, or the reason for skipping, is logged. timeStamp is used
 * only in the log line.
 */
package app.preview;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

import app.log.LogUtils;
import app.media3.FrameExtractor;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * 对已准备好的视频素材执行预seek
 *
 */
public final class PreSeekTask implements Runnable {
    public PreSeekTask(ArrayList<HVEAsset> assets, long timeStamp) {
        this.assets = assets;
        this.timeStamp = timeStamp;
    }

    public final List<HVEAsset> assets;
    public final long timeStamp;

    @Override
    public void run() {
        for (HVEAsset asset : assets) {
            if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset) {
                com.huawei.hms.videoeditor.sdk.asset.VideoAsset videoAsset = (com.huawei.hms.videoeditor.sdk.asset.VideoAsset)asset;
                // Locking the asset keeps u, a_6 and m0 consistent from the checks through to the
                // update of m0 below.
                synchronized (videoAsset) {
                    String message;
                    if (!videoAsset.u) {
                        message = "preSeek but not prepare already: " + videoAsset.h;
                    } else {
                        // 已seek到素材起点，无需重复
                        if (videoAsset.a_6 == videoAsset.m0) {
                            continue;
                        }
                        Reference editorRef = videoAsset.p;
                        if (editorRef == null) {
                            continue;
                        }
                        HuaweiVideoEditor editor = (HuaweiVideoEditor) editorRef.get();
                        if (editor == null) {
                            continue;
                        }
                        HVETimeLine timeLine = editor.m();
                        // The asset is skipped if it starts before the timeline's current time, or if
                        // the editor or timeline is gone.
                        if (timeLine == null || timeLine.c_3 > videoAsset.a_6) {
                            continue;
                        }
                        LogUtils.logDebug("start preSeek path: " + videoAsset.h + ";index = " + videoAsset.e_3
                            + ";timeStamp = " + timeStamp + ";lastUpdateTime = " + videoAsset.m0);
                        long startTime = System.currentTimeMillis();
                        // The extractor is read and used under L. If it is null, the asset is
                        // skipped with no log line and m0 stays unchanged, so a later run tries
                        // again.
                        synchronized (videoAsset.L) {
                            FrameExtractor extractor = videoAsset.N;
                            if (extractor == null) {
                                continue;
                            }
                            extractor.seekTo(videoAsset.c_3);
                        }
                        // Recording a_6 makes the equality check above skip this asset until its
                        // a_6 changes. For example, once 5000 is stored in m0, a repeat run with
                        // a_6 still 5000 moves straight on.
                        videoAsset.m0 = videoAsset.a_6;
                        long endTime = System.currentTimeMillis();
                        message = "time spend " + (endTime - startTime) + " ms path: " + videoAsset.h + " size: "
                            + videoAsset.width + " / " + videoAsset.height;
                    }
                    LogUtils.logDebug(message);
                }
            }
        }
    }
}
