/*
 * Draws a frame of the editor's timeline when the renderer calls a, and in b sends a message to a
 * timeline listener during compile. a builds a render context from the canvas size in editor.I
 * (the values CanvasController stores) and the request's texture. It then draws lanes, effects,
 * sticker lanes and an overlay in a fixed order chosen by the request's render type. Render type 3
 * can also capture a bitmap for a pending snapshot callback in editor.B, which is delivered once
 * and then cleared. Both methods do nothing after the weakly held editor has been collected.
 */
package app.preview;

import android.opengl.GLES20;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.support.T;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.LogUtils;
import app.media3.CachedBitmap;
import db.FrameRequest;

public final class EditorRenderCallback implements com.huawei.hms.videoeditor.sdk.engine.rendering.a_2.a_3 {
    public final WeakReference<HuaweiVideoEditor> editorRef;

    /**
     * Draws nothing when the engine is in STOP, the timeline is null, or every lane in
     * timeLine.p() has a null or empty asset list. Types 0 and 1 draw the full composition. Type 2
     * draws only lane h and sticker lane i at the sentinel time. Type 3 draws the one lane at
     * request.laneIndex. Any other type is logged, and then only the overlay step runs.
     */
    public final void a(long timestamp, FrameRequest request) {
        boolean noAssets;
        LogUtils.logDebug("onDrawFrame: " + timestamp);
        HuaweiVideoEditor editor = editorRef.get();
        if (editor != null) {
            T renderInfo = new T();
            renderInfo.a(request.renderType);
            renderInfo.b(request.laneIndex);
            RenderContext renderContext = new RenderContext(editor.I.a, editor.I.b, request.textureId);
            if (editor.f_3.a == HuaweiVideoEditor.f.STOP) {
                LogUtils.logInfo("onDrawFrame: StateEngine is in the stop state");
                return;
            }
            CachedBitmap cachedBitmap = null;
            // A bitmap holder is created only for render type 3 while a snapshot callback is
            // waiting, so the capture at the end of this method happens only in that case.
            if (renderInfo.a() == 3 && editor.B != null) {
                cachedBitmap = new CachedBitmap();
            }
            HVETimeLine timeLine = editor.m();
            if (timeLine != null) {
                if (timeLine.p() != null) {
                    // The scan stops at the first lane with a non-empty asset list. A null lane
                    // list counts as no assets.
                    Iterator<com.huawei.hms.videoeditor.sdk.lane.Lane> laneIterator = timeLine.p().iterator();
                    while (true) {
                        if (!laneIterator.hasNext()) {
                            noAssets = true;
                            break;
                        }
                        CopyOnWriteArrayList assets = laneIterator.next().e_3;
                        if (assets != null && !assets.isEmpty()) {
                            noAssets = false;
                            break;
                        }
                    }
                } else {
                    noAssets = true;
                }
                // Nothing is drawn while no lane holds an asset
                if (noAssets) {
                    return;
                }
                int renderType = renderInfo.a();
                if (renderType == 2) {
                    com.huawei.hms.videoeditor.sdk.lane.Lane lane = timeLine.h;
                    if (lane != null) {
                        lane.onDrawFrame(2147483646, Collections.emptyList(), renderContext);
                    }
                    com.huawei.hms.videoeditor.sdk.lane.StickerLane stickerLane = timeLine.i;
                    if (stickerLane != null) {
                        stickerLane.updateKeyFrames(2147483646, renderContext);
                    }
                } else if (renderType == 1 || renderType == 0) {
                    // A request at the sentinel timestamp 2147483646 draws only lane h and sticker
                    // lane i, then returns before the overlay and snapshot steps.
                    if (timestamp == 2147483646) {
                        com.huawei.hms.videoeditor.sdk.lane.Lane lane = timeLine.h;
                        if (lane != null) {
                            lane.onDrawFrame(timestamp, Collections.emptyList(), renderContext);
                        }
                        com.huawei.hms.videoeditor.sdk.lane.StickerLane stickerLane = timeLine.i;
                        if (stickerLane != null) {
                            stickerLane.updateKeyFrames(timestamp, renderContext);
                        }
                        return;
                    } else {
                        int frameBuffer = renderContext.framebuffer;
                        // Rebuilds the draw order from timeLine.d, which must hold at least one
                        // lane because index 0 is read without a check. Pass 0 appends lanes 1
                        // onward in list order, first calling f on each with the position it will
                        // take; with three lanes, f gets 1 and then 2. The list then matches d in
                        // size, so the outer loop ends after one pass.
                        ArrayList orderedLanes = new ArrayList();
                        CopyOnWriteArrayList lanes = timeLine.d;
                        orderedLanes.add(lanes.get(0));
                        for (int pass = 0; pass < lanes.size(); pass++) {
                            for (int index = 1; index < lanes.size(); index++) {
                                HVELane hveLane = (com.huawei.hms.videoeditor.sdk.lane.Lane) lanes.get(index);
                                if (pass == 0) {
                                    hveLane.f(orderedLanes.size());
                                    orderedLanes.add(hveLane);
                                }
                            }
                            if (orderedLanes.size() == lanes.size()) {
                                break;
                            }
                        }
                        Iterator laneIt = orderedLanes.iterator();
                        while (laneIt.hasNext()) {
                            com.huawei.hms.videoeditor.sdk.lane.Lane lane = (com.huawei.hms.videoeditor.sdk.lane.Lane) laneIt.next();
                            if (lane != null) {
                                // Only main lanes check timestamp coverage and may clear the
                                // framebuffer; other lanes go straight to drawing.
                                if (lane.isMainLane()) {
                                    CopyOnWriteArrayList laneAssets = lane.e_3;
                                    boolean outOfRange;
                                    if (laneAssets != null && !laneAssets.isEmpty()) {
                                        long start = lane.i(0).a_6;
                                        // A lane is empty at this time if the timestamp is before
                                        // its first asset's start or after its last asset's end.
                                        outOfRange = timestamp > lane.i(laneAssets.size() - 1).b_4 || timestamp < start;
                                    } else {
                                        outOfRange = true;
                                    }
                                    // Clear the frame buffer when the lane has nothing to show at this time
                                    if (outOfRange) {
                                        GLES20.glBindFramebuffer(36160, frameBuffer);
                                        GLES20.glClear(16384);
                                        GLES20.glBindFramebuffer(36160, 0);
                                    }
                                }
                                // Each lane draws with its own effects from w plus the
                                // timeline-wide ADJUST and FILTER effects from x, so those two
                                // kinds are applied per lane. renderContext.laneIndex is set
                                // before the lane draws.
                                ArrayList laneEffects = timeLine.w(lane.laneIndex, timestamp);
                                renderContext.laneIndex = lane.laneIndex;
                                laneEffects.addAll(timeLine.x(timestamp, HVEEffect.HVEEffectType.ADJUST));
                                laneEffects.addAll(timeLine.x(timestamp, HVEEffect.HVEEffectType.FILTER));
                                lane.onDrawFrame(timestamp, laneEffects, renderContext);
                            }
                        }
                        // After all lanes, NORMAL effects render once into the same framebuffer at
                        // the full canvas size held in the context.
                        ArrayList normalEffects = timeLine.x(timestamp, HVEEffect.HVEEffectType.NORMAL);
                        renderContext.currentTarget = frameBuffer;
                        renderContext.targetWidth = renderContext.width;
                        renderContext.targetHeight = renderContext.height;
                        Iterator effectIt = normalEffects.iterator();
                        while (effectIt.hasNext()) {
                            HVEEffect hveEffect = (HVEEffect) effectIt.next();
                            hveEffect.render(timestamp, renderContext);
                        }
                        // Sticker lanes update after the effects, in the order k, j, then each
                        // lane in stickerLanes. Type 1 also updates lane i at the sentinel time, a
                        // step that type 0 skips.
                        com.huawei.hms.videoeditor.sdk.lane.StickerLane stickerLane = timeLine.k;
                        if (stickerLane != null) {
                            stickerLane.updateKeyFrames(timestamp, renderContext);
                        }
                        com.huawei.hms.videoeditor.sdk.lane.StickerLane upperStickerLane = timeLine.j;
                        if (upperStickerLane != null) {
                            upperStickerLane.updateKeyFrames(timestamp, renderContext);
                        }
                        for (com.huawei.hms.videoeditor.sdk.lane.StickerLane overlayLane
                                : (CopyOnWriteArrayList<com.huawei.hms.videoeditor.sdk.lane.StickerLane>) timeLine.stickerLanes) {
                            overlayLane.updateKeyFrames(timestamp, renderContext);
                        }
                        if (renderInfo.a() == 1) {
                            com.huawei.hms.videoeditor.sdk.lane.StickerLane topLane = timeLine.i;
                            if (topLane != null) {
                                topLane.updateKeyFrames(2147483646, renderContext);
                            }
                        }
                    }
                } else if (renderType == 3) {
                    // An index outside timeLine.d draws nothing here, but the overlay and snapshot
                    // steps still run.
                    int laneIndex = renderInfo.b();
                    if (laneIndex >= 0 && laneIndex < timeLine.d.size()) {
                        HVELane selectedLane = (com.huawei.hms.videoeditor.sdk.lane.Lane) timeLine.d.get(laneIndex);
                        ArrayList assetsAtTime = selectedLane.getAssetsInRange(selectedLane.assets, timestamp, timestamp);
                        if (!assetsAtTime.isEmpty()) {
                            HVEAsset hveAsset = (HVEAsset) assetsAtTime.get(0);
                            // The asset is drawn only when exactly one asset covers the timestamp.
                            // A video asset draws under its L lock, and only once its u flag is
                            // set.
                            if (assetsAtTime.size() == 1) {
                                if (hveAsset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset) {
                                    com.huawei.hms.videoeditor.sdk.asset.VideoAsset videoAsset = (com.huawei.hms.videoeditor.sdk.asset.VideoAsset) hveAsset;
                                    synchronized (videoAsset.L) {
                                        if (!videoAsset.u) {
                                            LogUtils.logWarn("onDrawFrame: asset is not ready");
                                        } else {
                                            videoAsset.Q.a(0.0f, 0.0f, 1.0f, 1.0f);
                                            int logLevel = LogUtils.logLevel;
                                            try {
                                                videoAsset.R.d(renderContext.width, renderContext.height, timestamp, cachedBitmap);
                                            } catch (RuntimeException e) {
                                                int errorLevel = LogUtils.logLevel;
                                                LogUtils.logWarn("onDrawFrame: asset draw failed: " + e.getMessage());
                                                // Dropping the holder after a draw failure means the
                                                // snapshot callback is neither called nor cleared
                                                // for this frame, so it stays pending for a later
                                                // type 3 request.
                                                cachedBitmap = null;
                                            }
                                        }
                                    }
                                } else if (hveAsset instanceof com.huawei.hms.videoeditor.sdk.asset.ImageAsset) {
                                    ((com.huawei.hms.videoeditor.sdk.asset.ImageAsset) hveAsset).drawFrame(timestamp, Collections.emptyList(), renderContext);
                                }
                            }
                        }
                    } else {
                        int logLevel = LogUtils.logLevel;
                    }
                } else {
                    LogUtils.logInfo("Wrong RenderType, onDrawFrame Failed");
                }
                // When the timeline's p image asset is set, it draws after the lanes and stickers
                // on every path that reaches this point.
                com.huawei.hms.videoeditor.sdk.asset.ImageAsset overlayAsset = timeLine.p;
                if (overlayAsset != null) {
                    overlayAsset.drawFrame(timestamp, Collections.emptyList(), renderContext);
                }
                // Under the editor lock, when editor.p() is true, C.a(0) runs and C is passed to
                // I.a. The bitmap and its timestamp then go to the callback in B, and B is set to
                // null so each snapshot request gets one answer.
                if (cachedBitmap != null) {
                    synchronized (editor) {
                        if (editor.p()) {
                            editor.C.a(0);
                            editor.I.a(editor.C);
                        }
                    }
                    HuaweiVideoEditor.d snapshotCallback = editor.B;
                    if (snapshotCallback != null) {
                        snapshotCallback.b(cachedBitmap.bitmap, cachedBitmap.timestamp);
                        editor.B = null;
                    }
                }
            }
        }
    }

    /**
     * Holds the editor lock so the state check and the message happen together. It sends empty
     * message 0 to the handler of the timeline's o listener only in the COMPILE state, with n set
     * and o present; otherwise it does nothing.
     */
    public final void b() {
        HVETimeLine.a_2 doneListener;
        HuaweiVideoEditor editor = editorRef.get();
        if (editor != null) {
            synchronized (editor) {
                if (editor.f_3.a == HuaweiVideoEditor.f.COMPILE) {
                    HVETimeLine timeLine = editor.m();
                    if (timeLine == null || !timeLine.n || (doneListener = timeLine.o) == null) {
                        return;
                    }
                    doneListener.b.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * The editor is held through a weak reference, so this callback does not keep it alive.
     */
    public EditorRenderCallback(HuaweiVideoEditor editor) {
        editorRef = new WeakReference<>(editor);
    }
}
