/*
 * Moves timeline assets on and off line as playback reaches a time stamp, using one shared
 * PreloadWindow to choose assets per lane. hideAssetsAt updates key-frame state on video and audio
 * lanes. showAssetsAt brings assets in the window online, takes those outside it offline and
 * queues pre-seeks for upcoming video. Each method builds a task that runs either on preloadThread
 * or inline on the caller. Because the editor is held weakly, both methods return early once it
 * has been collected.
 */
package app.preview;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import android.os.Handler;

import app.log.LogUtils;
import app.media3.TaskExecutor;
import app.overlay.KeyFrameOperations;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 预加载管理器
 *
 */
public final class PreloadController {
    public final WeakReference<HuaweiVideoEditor> editorRef;

    /**
     * Runs posted tasks only once it has been started, since getHandler waits for its looper to be
     * ready.
     */
    public final LooperThread preloadThread;

    /**
     * Shared by both methods. Every findOnlineAssets call replaces its active window, and later
     * offline queries then use the new window.
     */
    public final PreloadWindow window = new PreloadWindow();

    public PreloadController(HuaweiVideoEditor editor) {
        this.editorRef = new WeakReference<>(editor);
        preloadThread = new LooperThread("preloadThread");
    }

    /**
     * 处理素材动态不可见
     *
     */
    public final void hideAssetsAt(long timeStamp, boolean sync) {
        HuaweiVideoEditor editor = editorRef.get();
        if (editor == null) {
            return;
        }

        HVETimeLine timeLine = editor.m();
        if (timeLine == null) {
            LogUtils.logInfo("dynamicInvisible failure,timeline is null");
            return;
        }

        // The task captures timeLine as it is now, but reads the lane lists only when it runs,
        // which may be later on preloadThread.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                List<com.huawei.hms.videoeditor.sdk.lane.Lane> videoLaneList = timeLine.p();
                List<com.huawei.hms.videoeditor.sdk.lane.AudioLane> audioLaneList = timeLine.k();

                for (com.huawei.hms.videoeditor.sdk.lane.Lane lane : videoLaneList) {
                    // For each lane, findOnlineAssets runs before findOfflineAssets, so the
                    // offline query uses the window that the online query has just switched to.
                    for (HVEAsset asset : window.findOnlineAssets(timeStamp, lane.e_3, false)) {
                        if (asset instanceof KeyFrameOperations) {
                            ((KeyFrameOperations)asset).notifyKeyFrames();
                        }
                    }

                    // On video lanes only VideoAssets get isReady; any other asset the offline
                    // query returns is left alone.
                    for (HVEAsset asset : window.findOfflineAssets(timeStamp, lane.e_3, false)) {
                        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset) {
                            ((KeyFrameOperations)asset).isReady();
                        }
                    }
                }

                for (com.huawei.hms.videoeditor.sdk.lane.AudioLane lane : audioLaneList) {
                    for (HVEAsset asset : window.findOnlineAssets(timeStamp, lane.e_3, false)) {
                        if (asset instanceof KeyFrameOperations) {
                            ((KeyFrameOperations)asset).notifyKeyFrames();
                        }
                    }

                    // Same pattern as the video lanes, with AudioAsset as the type that gets
                    // isReady.
                    for (HVEAsset asset : window.findOfflineAssets(timeStamp, lane.e_3, false)) {
                        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.AudioAsset) {
                            ((KeyFrameOperations)asset).isReady();
                        }
                    }
                }
            }
        };

        // A sync call or a zero time stamp runs the task on the caller's thread. Otherwise
        // getHandler may block until preloadThread is ready, and a null handler drops the task
        // with a log line.
        if (!sync && timeStamp != 0) {
            Handler handler = preloadThread.getHandler();
            if (handler == null) {
                LogUtils.logInfo("dynamicInvisible failure,handler is null");
                return;
            }
            handler.post(task);
        } else {
            task.run();
        }
    }

    /**
     * 视频动态可见，seek任务
     *
     */
    public final void showAssetsAt(long timeStamp, boolean sync) {
        HuaweiVideoEditor editor = editorRef.get();
        if (editor == null) {
            return;
        }

        HVETimeLine timeLine = editor.m();
        if (timeLine == null) {
            LogUtils.logInfo("dynamicVisible failure,timeline is null");
            return;
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                // 处理主轴部分
                List<com.huawei.hms.videoeditor.sdk.lane.Lane> videoLaneList = timeLine.p();
                for (com.huawei.hms.videoeditor.sdk.lane.Lane lane : videoLaneList) {
                    // 处理主轴部分,找出预加载窗口内尚未上线的素材，触发OnLine调用
                    for (HVEAsset asset : window.findOnlineAssets(timeStamp, lane.e_3, true)) {
                        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                            ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)asset).s0();
                        }
                    }

                    // 处理主轴部分,找出预加载窗口外仍在线的素材，触发offline调用
                    for (HVEAsset asset : window.findOfflineAssets(timeStamp, lane.e_3, true)) {
                        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                            ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)asset).C0();
                        }
                    }

                    // 当前时间戳之后开始且已准备好的素材，需要预seek
                    ArrayList<HVEAsset> preloadInitAsset = new ArrayList<>();
                    // The cast requires the asset list to be a CopyOnWriteArrayList, as findOnlineAssets
                    // does, so iteration works on a snapshot while the lane is edited.
                    for (HVEAsset asset : (CopyOnWriteArrayList<HVEAsset>) lane.e_3) {
                        // Picks VideoAssets that start after timeStamp and have u set. For
                        // example, at timeStamp 10000 an asset with a_6 12000 qualifies and one
                        // with a_6 10000 does not. PreSeekTask checks u again under the asset
                        // lock, because it may change before the seek.
                        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset && timeStamp < asset.a_6
                            && ((com.huawei.hms.videoeditor.sdk.asset.VideoAsset) asset).u) {
                            preloadInitAsset.add(asset);
                        }
                    }
                    PreSeekTask preSeekTask = new PreSeekTask(preloadInitAsset, timeStamp);
                    // A sync call hands each lane's pre-seek to the shared TaskExecutor. Otherwise
                    // it runs right here: on preloadThread when the task was posted, or on the
                    // caller when it ran inline.
                    if (sync) {
                        TaskExecutor.SingletonHolder.INSTANCE.post(preSeekTask);
                    } else {
                        preSeekTask.run();
                    }
                }

                // 处理贴纸部分
                List<com.huawei.hms.videoeditor.sdk.lane.StickerLane> stickerLaneList = timeLine.o();
                // Sticker lanes get the same online and offline passes as video lanes, but no
                // pre-seek.
                for (com.huawei.hms.videoeditor.sdk.lane.StickerLane lane : stickerLaneList) {
                    // 处理贴纸部分,找出预加载窗口内尚未上线的素材，触发OnLine调用
                    for (HVEAsset asset : window.findOnlineAssets(timeStamp, lane.e_3, true)) {
                        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                            ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)asset).s0();
                        }
                    }

                    // 处理贴纸部分,找出预加载窗口外仍在线的素材，触发offline调用
                    for (HVEAsset asset : window.findOfflineAssets(timeStamp, lane.e_3, true)) {
                        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                            ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)asset).C0();
                        }
                    }
                }

                // 找出该车道预加载窗口内尚未上线的素材，触发OnLine调用
                HVELane pipALane = timeLine.j;
                // Lanes j and k get only the online pass, so assets there that leave the window
                // are not taken offline by this method.
                if (pipALane != null) {
                    for (HVEAsset asset : window.findOnlineAssets(timeStamp, pipALane.e_3, true)) {
                        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                            ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)asset).s0();
                        }
                    }
                }

                // 找出该车道预加载窗口内尚未上线的素材，触发OnLine调用
                HVELane pipBLane = timeLine.k;
                if (pipBLane != null) {
                    for (HVEAsset asset : window.findOnlineAssets(timeStamp, pipBLane.e_3, true)) {
                        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                            ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)asset).s0();
                        }
                    }
                }
            }
        };

        // Same dispatch rule as hideAssetsAt: a posted task when neither sync nor a zero time
        // stamp applies.
        if (!sync && timeStamp != 0l) {
            Handler handler = preloadThread.getHandler();
            if (handler == null) {
                LogUtils.logInfo("dynamicVisible failure,handler is null");
                return;
            }
            handler.post(task);
        } else {
            task.run();
        }
    }
}
