/*
 * Keeps one editing track: an ordered asset list inherited as assets, plus transition effects that
 * name their neighbouring assets through the integer values "from" and "to". Edits (insert,
 * remove, trim, split, reorder, replace, speed, speed curve, reverse, canvas) change assets and
 * then call some of refreshTransitions, updateAssetIndices, updateEffectIndices and
 * refreshDuration to re-derive effect windows, indices and the lane end. On the main lane,
 * laneIndex 0, a span change moves later assets; other lanes refuse overlaps or relocate to a free
 * overlay lane. Releases run on the editor's render handler, onDrawFrame draws one or two assets
 * plus a transition, and toData and restoreFrom convert to and from LaneState.
 */
package com.huawei.hms.videoeditor.sdk.lane;

import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.PathInterpolator;


import app.adjust.TextureTransitionEffect;
import app.audio2.AudioEngine;
import cache.CacheEnv;
import callback.SuccessCallback;
import app.media3.AnimationCommand;
import app.media3.AssetFloatOp;
import app.media3.AssetMoveTask;
import app.media3.AssetTextTask;
import app.media3.FrameInfo2;
import app.media3.TaskExecutor;
import hash.HashUtil;
import app.geometry2.Fraction;
import app.geometry2.MediaInfo;
import app.geometry2.SizeF;
import app.log.BitmapUtils;
import app.log.LaneUtils;
import app.log.LogUtils;
import app.log.MediaProbe;
import app.overlay.CutSource;
import app.overlay.KeyFrameOperations;
import app.overlay.OverlayElement;
import app.overlay.OverlayTarget;
import overlay.TrimSource;
import app.preview.RenderContext;
import effects.release.LaneEffectsReleaseTask;
import effects.release.ReverseFinishHandler;
import app.effect.ScriptEffect;
import speed.FrameTime;
import speed.SpeedRange;
import state.AssetState;
import state.EffectState;
import state.LaneState;
import util.StringUtils2;
import thumbnail.VideoReverser;
import app.effect.EffectHolder;
import app.effect.ReleasableEffect;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.ImageAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;
import com.huawei.hms.videoeditor.sdk.bean.HVECut;
import com.huawei.hms.videoeditor.sdk.effect.EffectFactory;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.engine.audio.AudioAdjustment;
import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;
import com.huawei.hms.videoeditor.sdk.engine.rendering.RenderManager;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;
import com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack;
import com.huawei.hms.videoeditor.sdk.support.CanvasUpdateCommand;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 泳道
 */
public final class Lane extends HVELane {
    /**
     * Handed, with isMainLane(), to applyFraction of every visible asset whose fractionEnabled is
     * set in applyFrameInfoAt; nothing in this class assigns it.
     */
    public Fraction fraction;
    /**
     * Only reverseAsset writes this, storing the VideoReverser it is about to post, so a later
     * reverse call replaces the reference to an earlier one.
     */
    public VideoReverser asyncCallbacks;
    /**
     * Transitions of this lane. Each effect's index field must match its position here, because
     * removeTransitionEffect removes by that position; updateEffectIndices restores the match
     * after adds and removes. The "from" and "to" values are asset positions and are rewritten by
     * hand whenever assets change position.
     */
    public final CopyOnWriteArrayList<HVEEffect> effects = new CopyOnWriteArrayList<>();
    /** the same list under the short name other classes read */
    public final CopyOnWriteArrayList<HVEEffect> h = effects;
    /**
     * Set by setLaneCanvas even when the lane is not the main lane; while non-null, insertAsset
     * copies it onto inserted assets (on the main lane only onto non-tail assets).
     */
    public HVECanvas canvas = null;
    /**
     * Copied into isFrameSequence of every VideoAsset or ImageAsset passed to insertAsset, and
     * saved and restored through LaneState.flag.
     */
    public boolean flag = false;
    /**
     * Weak, so the lane does not keep the editor alive; getRenderHandler treats a null or cleared
     * reference as having no handler.
     */
    public final WeakReference<HuaweiVideoEditor> editorRef;
    /** editorRef under the short name other classes read */
    public final WeakReference<HuaweiVideoEditor> m;
    /**
     * Used for cross-lane moves (moveAsset), trim notifications (onAssetCut) and, in reverseAsset,
     * the seek target read from its c_3.
     */
    public final HVETimeLine timeLine;

    /**
     * Every lane built here starts as a VIDEO lane; editorRef and m receive the same reference
     * object.
     */
    public Lane(HVETimeLine.TimeLineListener timeLineListener, HVETimeLine hveTimeLine, WeakReference<HuaweiVideoEditor> weakReference) {
        super(timeLineListener);
        this.editorRef = weakReference;
        this.m = weakReference;
        laneType = HVELane.HVELaneType.VIDEO;
        this.timeLine = hveTimeLine;
    }

    // Validates the asset file before it is added.
    public static boolean isAssetPathValid(String path) {
        // Any non-zero result of MediaProbe.checkImageFile counts as invalid;
        // appendImageAsset(long, String) uses this as its gate.
        if (MediaProbe.checkImageFile(path) != 0) {
            LogUtils.logWarn("error asset");
            return false;
        }
        return true;
    }

    // clip in middle stage
    public static void applyFrameInfo(HVEAsset asset, long timestampUs, boolean needUpdate,
                                      ArrayList<FrameInfo2> toStage) {
        // Assets that are not TimelineAsset get nothing. For the rest, needUpdate picks
        // refreshFrameInfo over getFrameInfo; both receive toStage, and a null FrameInfo2 means no
        // target size is written.
        if (!(asset instanceof TimelineAsset)) {
            return;
        }
        TimelineAsset timelineAsset = (TimelineAsset) asset;
        FrameInfo2 item;
        if (needUpdate) {
            item = timelineAsset.refreshFrameInfo(timestampUs, toStage);
        } else {
            item = timelineAsset.getFrameInfo(timestampUs, toStage);
        }
        if (item == null) {
            return;
        }

        // maybe being clipped in middle stage
        if (((CutSource) asset).getCut() != null) {
            // With a cut set, the frame's own width and height go through
            // BitmapUtils.correctAspectSize together with the overlay target size, and the first
            // two results, truncated to int, become the staged target size.
            final float width = item.width;
            final float height = item.height;
            OverlayTarget ovTarget = (OverlayTarget) asset;
            final float[] size = BitmapUtils.correctAspectSize(width, height,
                    (int) ovTarget.getSize().width,
                    (int) ovTarget.getSize().height);
            item.targetWidth = (int) size[0];
            item.targetHeight = (int) size[1];
        } else {
            // Without a cut the target is simply the asset's stored width and height.
            item.targetWidth = timelineAsset.width;
            item.targetHeight = timelineAsset.height;
        }
    }

    /**
     * 替换素材路径
     *
     * @param newPath     需要替换的路径
     * @param index       主轨的索引
     * @param keepRatio   为true表示剪切新素材以适配之前素材的画幅,否则按新素材的宽高重新设置尺寸
     * @param reverseTrim 为true表示新素材的裁剪区间取原素材裁剪区间的互换
     * @param startTime   大于0时作为新素材的起始裁剪
     * @param endTime     大于0时作为新素材的结尾裁剪
     * @return 成功标识
     */
    public final boolean replaceAssetPath(String newPath, int index, boolean keepRatio,
                                          boolean reverseTrim, long startTime, long endTime) {
        // Builds a fresh asset for newPath and puts it at the same position: MediaProbe decides
        // video versus image, the old asset's state with the path swapped is restored onto it,
        // trims, size and cut are then recomputed, and the old asset is released. Returns false
        // only for an empty path or an index outside the list.
        if (newPath == null || newPath.isEmpty()) {
            LogUtils.logInfo("replaceAssetPath path is invalid");
            return false;
        }
        CopyOnWriteArrayList<HVEAsset> assetList = this.assets;
        if (index < 0 || index >= assetList.size()) {
            LogUtils.logInfo("replaceAssetPath index is invalid");
            return false;
        }
        // The old a_6 and b_4 are captured before anything changes and handed to N and M of the
        // new asset below.
        HVEAsset asset = assetList.get(index);
        long oldIn = asset.a_6;
        long oldOut = asset.b_4;
        // A null MediaInfo makes the file an ImageAsset; otherwise a VideoAsset is built with the
        // probed duration, width and height.
        MediaInfo mediaInfo = MediaProbe.getMediaInfo(newPath);
        TimelineAsset newAsset;
        if (mediaInfo != null) {
            newAsset = new VideoAsset(this.editorRef, newPath, mediaInfo.duration, mediaInfo.width, mediaInfo.height);
        } else {
            newAsset = new ImageAsset(this.editorRef, newPath);
        }
        // These start as the new asset's own size and are replaced by the probed media size in the
        // keepRatio cut calculation when MediaInfo exists.
        int targetW = newAsset.width;
        int targetH = newAsset.height;
        newAsset.N(oldIn);
        newAsset.M(oldOut);
        newAsset.listener = this.assetListener;
        newAsset.f_3 = this.laneIndex;
        // An old asset that is not a TimelineAsset contributes a 0 by 0 target size.
        boolean isTimeLine = asset instanceof TimelineAsset;
        int oldTargetWidth;
        int oldTargetHeight;
        if (isTimeLine) {
            oldTargetWidth = ((TimelineAsset) asset).targetWidth;
            oldTargetHeight = ((TimelineAsset) asset).targetHeight;
        } else {
            oldTargetWidth = 0;
            oldTargetHeight = 0;
        }

        // Serialising the old asset and restoring that state onto the new one carries its settings
        // across with only the path changed; every step after this overrides parts of that
        // restored state, so this must stay before the trim and size edits.
        AssetState assetState = asset.toData();
        assetState.path = newPath;
        newAsset.restoreFrom(assetState);
        // Switching between image and video rebuilds the keyframe list: the new list is cleared
        // and gets one fresh keyframe per old one, each made by createKeyFrame(0L) and then
        // copyFrom, so count and order match the old track.
        if (asset instanceof ImageAsset && newAsset instanceof VideoAsset
                || asset instanceof VideoAsset && newAsset instanceof ImageAsset) {
            KeyFrameTrack oldKeyFrameTrack = ((TimelineAsset) asset).keyFrames;
            KeyFrameTrack newKeyFrameTrack = newAsset.keyFrames;
            if (oldKeyFrameTrack != null && newKeyFrameTrack != null) {
                ArrayList<HVEKeyFrame> keyFrameList = oldKeyFrameTrack.keyFrames;
                ArrayList<HVEKeyFrame> newKeyFrameList = newKeyFrameTrack.keyFrames;
                newKeyFrameList.clear();
                for (HVEKeyFrame keyFrame : keyFrameList) {
                    HVEKeyFrame newFrame = newAsset.createKeyFrame(0L);
                    newFrame.copyFrom(keyFrame);
                    newKeyFrameList.add(newFrame);
                }
            }
        }

        // the video path is frames img path
        if (newAsset instanceof VideoAsset && newAsset.c_3 >= 2143883647L
                && newAsset.d_3 >= 2143883647L) {
            ((VideoAsset) newAsset).isFrameSequence = true;
        }

        // Target size comes from the old asset, so the replacement renders into the same box
        // unless the keepRatio branch marks it for adjustment.
        newAsset.targetWidth = oldTargetWidth;
        newAsset.targetHeight = oldTargetHeight;
        // oldClipStart is the c_3 restored from the old asset, read before the resets below; the
        // check at the keyframe step compares it with the final c_3.
        long oldClipStart = newAsset.c_3;
        // Video replacements drop both restored trims; images keep them.
        if (newAsset.getType() == HVEAsset.HVEAssetType.VIDEO) {
            newAsset.c_3 = 0L;
            newAsset.d_3 = 0L;
        }
        // reverseTrim swaps the old asset's trims: old c_3 2000 and d_3 500 give new c_3 500 and
        // d_3 2000. reverseAsset passes true, since a clip cut at the front of its source is cut
        // at the end of the reversed copy.
        if (reverseTrim) {
            newAsset.c_3 = asset.d_3;
            newAsset.d_3 = asset.c_3;
        }

        // 保留之前的剪切适配路径
        if (keepRatio) {
            if (!isTimeLine) {
                LogUtils.logWarn("adjustAsset failed");
            } else {
                // srcRatio is the new media's width over height, compared with the ratio of the
                // target size taken from the old asset.
                float srcRatio = (float) newAsset.width / newAsset.height;
                newAsset.setCut(null);
                int dstWidth = newAsset.targetWidth;
                int dstHeight = newAsset.targetHeight;
                // needAdjust is set when either target dimension is -1 or the target ratio differs
                // from srcRatio by 0.1 or more: target 1920x1080 (1.78) with new 1280x720 (1.78)
                // needs none, while new 1080x1920 (0.56) does.
                if (dstHeight == -1 || dstWidth == -1 || !(Math.abs((float) dstWidth / dstHeight - srcRatio) < 0.1)) {
                    newAsset.needAdjust = true;
                } else {
                    LogUtils.logWarn("adjustAsset don't need adjust");
                }
            }
            // Slicing path adaptation
            OverlayElement overlayElement = newAsset.t;
            // The cut calculation needs the overlay element and its size; without either no cut is
            // set here, and the cut was already cleared above.
            if (overlayElement != null) {
                SizeF oldAssetSizeF = overlayElement.size;
                if (oldAssetSizeF != null) {
                    if (mediaInfo != null) {
                        targetW = mediaInfo.width;
                        targetH = mediaInfo.height;
                    }
                    // Computes a centred cut fitting the old element's shape into the new media.
                    // Old 100x100 with media 200x100: 200/100 beats 100/100, width becomes 200,
                    // startX is -50, so x runs 0.25 to 0.75 and y 0 to 1. With media 100x200
                    // height becomes 200, x runs 0 to 1 and y 0.25 to 0.75. Offsets 50 and 50 go
                    // into the HVECut.
                    float oldAssetWidth = oldAssetSizeF.width;
                    float oldAssetHeight = oldAssetSizeF.height;
                    float oldAssetOffsetX = oldAssetWidth / 2.0F;
                    float oldAssetOffsetY = oldAssetHeight / 2.0F;
                    float targetWidth = targetW;
                    float targetHeight = targetH;
                    if (targetWidth / oldAssetWidth > targetHeight / oldAssetHeight) {
                        oldAssetWidth = targetWidth / targetHeight * oldAssetHeight;
                    } else {
                        oldAssetHeight = targetHeight / targetWidth * oldAssetWidth;
                    }
                    float startX = oldAssetOffsetX - oldAssetWidth / 2.0F;
                    float cutStartX = (oldAssetOffsetX - oldAssetOffsetX - startX) / oldAssetWidth;
                    float endY = oldAssetHeight / 2.0F + oldAssetOffsetY - oldAssetOffsetY;
                    float cutStartY = (endY - oldAssetOffsetY) / oldAssetHeight;
                    float cutEndX = (oldAssetOffsetX + oldAssetOffsetX - startX) / oldAssetWidth;
                    float cutEndY = (endY + oldAssetOffsetY) / oldAssetHeight;
                    // Clamps keep each edge of the cut within 0 to 1.
                    cutStartX = cutStartX < 0.0F ? 0.0F : cutStartX;
                    cutStartY = cutStartY < 0.0F ? 0.0F : cutStartY;
                    cutEndX = cutEndX > 1.0F ? 1.0F : cutEndX;
                    cutEndY = cutEndY > 1.0F ? 1.0F : cutEndY;
                    HVECut cut = new HVECut(cutStartX, cutStartY, cutEndX, cutEndY, oldAssetOffsetX, oldAssetOffsetY);
                    newAsset.setCut(cut);
                }
            }
        } else {
            // Without keepRatio the cut is dropped and the overlay element resized:
            // correctAspectSize gets the old element's canvas width and height plus the new media
            // size, and both base size and size take its first two results.
            newAsset.setCut(null);
            TimelineAsset oldAsset = (TimelineAsset) asset;
            OverlayElement overlayElement = oldAsset.t;
            float[] sizeArray = BitmapUtils.correctAspectSize(overlayElement.canvasWidth,
                    overlayElement.canvasHeight, newAsset.width, newAsset.height);
            newAsset.t.setBaseSize(sizeArray[0], sizeArray[1]);
            newAsset.t.setSize(sizeArray[0], sizeArray[1]);
            // originalWidth and originalHeight carry over from the old asset: its recorded
            // original values when hasOriginalSize is set and the value is non-zero, else its
            // current width or height.
            int oldAssetW;
            int oldAssetH;

            // 获取原素材的宽高
            if (oldAsset.hasOriginalSize && oldAsset.originalWidth != 0) {
                oldAssetW = oldAsset.originalWidth;
            } else {
                oldAssetW = oldAsset.width;
            }
            newAsset.originalWidth = oldAssetW;
            if (oldAsset.hasOriginalSize && oldAsset.originalHeight != 0) {
                oldAssetH = oldAsset.originalHeight;
            } else {
                oldAssetH = oldAsset.height;
            }
            newAsset.originalHeight = oldAssetH;
        }

        // 重新设置裁剪,以保持裁剪恒等
        if (startTime > 0L) {
            // Explicit trims override whatever was restored or swapped; zero or negative values
            // leave the current trim in place.
            newAsset.c_3 = startTime;
        }
        if (endTime > 0L) {
            newAsset.d_3 = endTime;
        }

        // clip Start change，keyFrameTrack translation length
        long clipStart = newAsset.c_3;
        // Keyframes are shifted by the change in c_3: an old c_3 of 1000 reset to 0 for a video
        // shifts the track by -1000.
        if (clipStart != oldClipStart) {
            KeyFrameTrack frameTrack = newAsset.keyFrames;
            if (frameTrack != null) {
                frameTrack.shift(clipStart - oldClipStart);
            }
        }

        // 要将原来位置的素材删除,不然会同时在轨道上出现两个素材
        HVEAsset removedAsset = assetList.remove(index);
        if (removedAsset instanceof TimelineAsset) {
            ((TimelineAsset) removedAsset).release();
        }
        // Since the position is reused, the other assets keep their e_3 and only the new asset's
        // needs setting; no refreshDuration or refreshTransitions runs here.
        newAsset.e_3 = index;
        assetList.add(index, newAsset);
        return true;
    }

    /**
     * 增加指定presentationTimeUs位置上图片的目标宽高等属性
     *
     * @param timestampUs 时间戳
     * @param toStage     帧信息列表
     * @param needUpdate  检查是否要执行返回数据更新
     */
    public final void applyFrameInfoAt(long timestampUs, ArrayList<FrameInfo2> toStage,
                                       boolean needUpdate) {
        // Looks up the assets spanning timestampUs, lets each fraction-enabled one apply
        // this.fraction, then stages frame info for one asset or for exactly two (the transition
        // pair); with three or more only the fraction step runs.
        ArrayList<HVEAsset> assetList = getAssetsInRange(this.assets, timestampUs, timestampUs);
        // no images
        if (assetList.isEmpty()) {
            return;
        }
        for (HVEAsset asset : assetList) {
            if (!(asset instanceof TimelineAsset)) {
                continue;
            }
            TimelineAsset timelineAsset = (TimelineAsset) asset;
            if (!timelineAsset.fractionEnabled) {
                continue;
            }
            timelineAsset.applyFraction(this.fraction, isMainLane());
        }
        // only one image
        if (assetList.size() == 1) {
            applyFrameInfo(assetList.get(0), timestampUs, needUpdate, toStage);
            return;
        }
        // transition need two image for textureId now
        if (assetList.size() != 2) {
            return;
        }
        applyFrameInfo(assetList.get(0), timestampUs, needUpdate, toStage);
        applyFrameInfo(assetList.get(1), timestampUs, needUpdate, toStage);
    }

    /**
     * 在指定时间添加图片,默认时长3s
     *
     * @param startTime 开始时间
     * @param path      资源路径
     * @return 返回asset的对象
     */
    public final ImageAsset appendImageAsset(long startTime, String path) {
        // Rejects paths that fail isAssetPathValid and images whose loaded width or height is 0,
        // each returning null.
        if (!isAssetPathValid(path)) {
            LogUtils.logWarn("error asset");
            return null;
        }
        ImageAsset imageAsset = new ImageAsset(editorRef, path);
        if (imageAsset.width != 0 && imageAsset.height != 0) {
            // N gets startTime and M gets startTime plus 3000, so a start of 5000 gives 8000;
            // addImageAsset then places the asset through AssetMoveTask.
            imageAsset.N(startTime);
            // Default segment length is 3s
            imageAsset.M(3000L + startTime);
            return addImageAsset(imageAsset, startTime);
        }
        LogUtils.logInfo("appendImageAsset Image width or height is 0");
        return null;
    }

    /**
     * 追加视频
     */
    public final VideoAsset appendVideoAsset(String videoPath) {
        // The new video is placed at this.endTime, the lane's current end, and null comes back
        // when MediaProbe returns nothing or addVideoAsset fails.
        long startTime = this.endTime;
        VideoAsset hVEVideoAsset;
        MediaInfo mediaInfo = MediaProbe.getMediaInfo(videoPath);
        if (mediaInfo == null) {
            LogUtils.logInfo("appendVideoAsset failed");
            hVEVideoAsset = null;
        } else {
            hVEVideoAsset = addVideoAsset(new VideoAsset(editorRef, videoPath, mediaInfo.duration, mediaInfo.width, mediaInfo.height), startTime);
        }
        return hVEVideoAsset;
    }

    /**
     * 主轨速度曲线
     *
     * @param index      被处理的asset
     * @param nameId     name
     * @param mSpeedList speed
     * @return 成功标识
     */
    public final boolean applySpeedCurve(int index, String nameId, List<SpeedRange> mSpeedList) {
        // Replaces any constant speed with a curve: key points from mSpeedList are sampled about
        // every 40 ms, the samples become a map from output time to source time, the map is stored
        // on the asset and the asset is resized. A null or empty list removes the curve. False
        // only for a bad index or a failed overlay relocation; non-video assets return true
        // untouched.
        CopyOnWriteArrayList<HVEAsset> list = this.assets;
        if (index < 0 || index >= list.size()) {
            return false;
        }
        HVEAsset asset = list.get(index);
        if (asset.getType() != HVEAsset.HVEAssetType.VIDEO) {
            return true;
        }
        VideoAsset videoAsset = (VideoAsset) asset;
        // Any audio speed adjustment is released and both audio speed fields cleared, and speed is
        // reset to 1, so the curve starts from an unmodified asset.
        AudioEngine audioEngine = videoAsset.audioEngine;
        if (audioEngine != null) {
            AudioAdjustment adjustment = audioEngine.audioAdjustment;
            if (adjustment != null) {
                adjustment.release();
                audioEngine.speedParameters = null;
                audioEngine.audioAdjustment = null;
            }
        }
        videoAsset.setSpeed(1.0F);
        // Span before the change; the main-lane branch below moves later assets by its difference
        // from the new span.
        long oldDuration = videoAsset.b_4 - videoAsset.a_6;
        long newDuration;
        if (mSpeedList != null && mSpeedList.size() != 0) {
            // totalDuration is the trimmed source length the curve covers: originalDuration 12000
            // with trims 1000 and 1000 gives 10000. A zero or negative value skips the curve and
            // leaves a null map.
            long totalDuration = videoAsset.originalDuration - videoAsset.c_3 - videoAsset.d_3;
            ArrayList<FrameTime> time2timeList;
            if (mSpeedList.size() > 0 && totalDuration > 0L) {
                // Control points (0, 0.5) and (1, 0.5) shape how speed moves from one key value to
                // the next inside each segment.
                PathInterpolator interpolator = new PathInterpolator(0.0F, 0.5F, 1.0F, 0.5F);
                // Speed sampled every 40 ms along the curve
                ArrayList<FrameTime> speedPoints;
                if (mSpeedList.size() <= 0) {
                    speedPoints = null;
                } else {
                    // Key points closer than 100 ms to the previous one are dropped
                    ArrayList<FrameTime> keyPoints = new ArrayList<>();
                    // Key points are built in list order and null ranges skipped. A point whose
                    // durationMs lies less than 100 after the previous one is not added, though it
                    // still becomes the reference for the next comparison.
                    FrameTime previous = null;
                    for (int i = 0; i < mSpeedList.size(); i++) {
                        SpeedRange range = mSpeedList.get(i);
                        if (range != null) {
                            // If the first range starts above 0, a point at position 0 holding
                            // that range's endValue is added before it.
                            if (i == 0 && range.startValue > 0.0F) {
                                previous = new FrameTime(0.0F, range.endValue, totalDuration);
                                keyPoints.add(previous);
                            }
                            FrameTime current = new FrameTime(range, totalDuration);
                            if (previous == null || current.durationMs - previous.durationMs >= 100L) {
                                keyPoints.add(current);
                            }
                            previous = current;
                        }
                    }
                    // When the last point does not reach totalDuration, a closing point at
                    // position 1.0 with the last ratio is appended; a last point within 100 of
                    // that end is dropped first so the final segment is not that short.
                    if (keyPoints.size() > 0 && keyPoints.get(keyPoints.size() - 1).durationMs != totalDuration) {
                        FrameTime endPoint = new FrameTime(1.0F, keyPoints.get(keyPoints.size() - 1).ratio, totalDuration);
                        FrameTime lastPoint = keyPoints.get(keyPoints.size() - 1);
                        if (endPoint.durationMs - lastPoint.durationMs < 100L) {
                            keyPoints.remove(keyPoints.size() - 1);
                        }
                        keyPoints.add(endPoint);
                    }
                    speedPoints = new ArrayList<>();
                    int i = 0;
                    FrameTime segmentStart = null;
                    while (i < keyPoints.size() - 1) {
                        segmentStart = keyPoints.get(i);
                        i++;
                        FrameTime segmentEnd = keyPoints.get(i);
                        float startSpeed = segmentStart.ratio;
                        float endSpeed = segmentEnd.ratio;
                        long segmentEndTime = segmentEnd.durationMs;
                        long segmentStartTime = segmentStart.durationMs;
                        long segmentDuration = segmentEndTime - segmentStartTime;
                        // Each segment is sampled steps = duration / 40 - 1 times: a 1000 ms
                        // segment gives 24 samples spaced 1000/24 apart, each speed being
                        // startSpeed plus the interpolated share of the speed difference. Segments
                        // under 80 ms give no samples.
                        long steps = segmentDuration / 40L - 1L;
                        float speedDelta = endSpeed - startSpeed;
                        for (int step = 0; step < steps; step++) {
                            long time = step * segmentDuration / steps + segmentStartTime;
                            float speed = interpolator.getInterpolation((float) step / steps) * speedDelta + segmentStart.ratio;
                            speedPoints.add(new FrameTime(time, speed));
                        }
                    }
                    // segmentStart now holds the start of the last segment; a final sample at
                    // totalDuration repeats its ratio unless it already sits there.
                    if (segmentStart != null && segmentStart.durationMs != totalDuration) {
                        speedPoints.add(new FrameTime(totalDuration, segmentStart.ratio));
                    }
                }
                if (speedPoints != null && speedPoints.size() != 0) {
                    // Maps each 40 ms output frame to a source time
                    time2timeList = new ArrayList<>();
                    // Output frames advance 40 ms each while source time advances 40 times the
                    // speed sampled at index sourceTime / 40, capped to the last sample. A
                    // constant speed 2 over 1000 ms moves the source 80 per frame, ending after 13
                    // frames at 1040, so the map holds 14 entries.
                    long sourceTime = 0L;
                    time2timeList.add(new FrameTime(0L, 0.0F));
                    int frame = 0;
                    while (sourceTime < totalDuration) {
                        frame++;
                        float speed;
                        if (speedPoints.size() == 0) {
                            speed = sourceTime;
                        } else {
                            speed = speedPoints.get(Math.min((int) (sourceTime / 40L), speedPoints.size() - 1)).ratio;
                        }
                        sourceTime = (long) (40.0F * speed + sourceTime);
                        time2timeList.add(new FrameTime(frame * 40L, sourceTime, speed));
                    }
                } else {
                    LogUtils.logInfo("getTime2timeList error :params empty");
                    time2timeList = null;
                }
            } else {
                LogUtils.logInfo("init error, wrong params");
                time2timeList = null;
            }
            newDuration = videoAsset.originalDuration - videoAsset.c_3 - videoAsset.d_3;
            // newDuration is 40 ms per map step, so 14 entries give 520. Without a usable map it
            // stays at the trimmed length, as at speed 1.
            if (time2timeList != null && time2timeList.size() > 1) {
                newDuration = (time2timeList.size() - 1) * 40L;
            } else {
                LogUtils.logInfo("getCurveDuration error :params empty");
            }
            // Set it to asset to avoid regenerating the curve during rendering
            videoAsset.timeMapping = time2timeList;
            videoAsset.setSpeedPoints(mSpeedList);
            videoAsset.setSpeedCurve(nameId, mSpeedList);
        } else {
            // A null or empty list clears the map, speed points and curve name, and the span
            // returns to the trimmed source length.
            newDuration = videoAsset.originalDuration - videoAsset.c_3 - videoAsset.d_3;
            videoAsset.timeMapping = null;
            videoAsset.setSpeedPoints(null);
            videoAsset.setSpeedCurve(null, null);
        }
        long oldEndTime = videoAsset.b_4;
        long newEndTime = videoAsset.a_6 + newDuration;

        // Video inserted into the main trajectory, change speed from the next segment
        if (isMainLane()) {
            long changedDuration = oldDuration - newDuration;
            for (int i = index + 1; i < list.size(); i++) {
                list.get(i).move(-1L * changedDuration);
            }
        } else {
            // Dub video doesn't push when the following drops. Just find another idle track to modify the duration.
            int nextIndex = index + 1;
            // Overlay lane: when the new end would pass the next asset's a_6, the asset is moved
            // to a free overlay lane through timeLine.moveAsset with its a_6 and the span after M;
            // if the move fails, M gets oldEndTime back and false is returned. This path returns
            // without refreshTransitions.
            if (nextIndex < list.size() && newEndTime > list.get(nextIndex).a_6) {
                WeakReference<HuaweiVideoEditor> reference = this.editorRef;
                if (reference == null) {
                    return false;
                }
                // Find idle lanes
                HVELane idleLane = LaneUtils.findFreeOverlayLane(reference.get(), asset.a_6, asset.b_4);
                if (idleLane == null) {
                    return false;
                }
                videoAsset.M(newEndTime);
                if (!this.timeLine.moveAsset(idleLane.getType(), asset.f_3, asset.e_3, idleLane.laneIndex,
                        asset.a_6, asset.b_4 - asset.a_6)) {
                    videoAsset.M(oldEndTime);
                    return false;
                }
                refreshDuration();
                return true;
            }
        }
        // No collision, or main lane: the new end is applied, the lane end recomputed and
        // transition windows re-derived from the moved assets.
        videoAsset.M(newEndTime);
        refreshDuration();
        refreshTransitions();
        return true;
    }

    /**
     * Single-Track Multi-Segment：使用时转场裁剪，转场删除时恢复裁剪
     *
     * @param transitionType 转场类型
     * @param fromIndex      从第几个开始
     * @param duration       转场时长
     * @return 转场效果
     */
    public final HVEEffect bindTransitionEffect(HVEEffect.Descriptor transitionType, int fromIndex, long duration) {
        // Needs an asset after fromIndex, since this transition joins fromIndex to fromIndex + 1.
        if (fromIndex < 0 || fromIndex + 1 >= this.assets.size()) {
            LogUtils.logInfo("bindTransitionEffect invalid param");
            return null;
        }
        int toIndex = fromIndex + 1;
        List<HVEAsset> centerLocationImportAssets = this.assets;
        HVEAsset fromAsset = centerLocationImportAssets.get(fromIndex);
        HVEAsset toAsset = centerLocationImportAssets.get(toIndex);
        if (fromAsset == null || toAsset == null) {
            return null;
        }

        // 设置转场的时长
        long fromAssetDuration = fromAsset.b_4 - fromAsset.a_6;
        long toAssetDuration = toAsset.b_4 - toAsset.a_6;
        // The length of the transition is not more than half the shortest material length
        long shortAssetDuration = Math.min(fromAssetDuration, toAssetDuration);
        // Duration is capped at half the shorter span and at 4000: spans 6000 and 3000 with 2000
        // requested give min(1500, 2000) = 1500; spans of 20000 each with 10000 requested give
        // 10000, capped to 4000.
        long halfDuration = shortAssetDuration / 2;
        long minDuration = Math.min(halfDuration, duration);
        duration = minDuration > 4000 ? 4000 : minDuration;

        // 先删除转场,再添加转场,每个素材只存在一个转场效果
        for (int i = 0; i < this.effects.size(); i++) {
            // An effect already starting at fromIndex is removed first; for a TRANSITION this
            // moves later assets forward again, so the old overlap is undone before a new one is
            // made. Only the first match is removed.
            HVEEffect oldEffect = this.effects.get(i);
            int from = oldEffect.getIntVal("from");
            if (from == fromIndex) {
                removeTransitionEffect(i);
                break;
            }
        }

        HVEEffect transitionEffect = EffectFactory.create(editorRef, transitionType);

        // When the factory returns null, the earlier effect at fromIndex is already gone and is
        // not restored.
        if (transitionEffect == null) {
            LogUtils.logInfo("bindTransitionEffect can't crate effect");
            return null;
        }

        transitionEffect.setIntVal(fromIndex, "from");
        transitionEffect.setIntVal(toIndex, "to");
        //双轨转场
        if (transitionEffect.g == HVEEffect.HVEEffectType.TRANSITION) {
            // TRANSITION overlaps the pair: the window is the last duration before the from
            // asset's b_4, and every asset from toIndex on moves by -duration. With b_4 10000 and
            // duration 1000 the window is 9000 to 10000 and the to asset moves back 1000.
            transitionEffect.setStartTime(fromAsset.b_4 - duration);
            transitionEffect.setEndTime(fromAsset.b_4);
            transitionEffect.setDuration(duration);
            for (int i = toIndex; i < centerLocationImportAssets.size(); i++) {
                HVEAsset asset = centerLocationImportAssets.get(i);
                asset.move(-1L * duration);
            }
        }
        //普通转场
        if (transitionEffect.g == HVEEffect.HVEEffectType.TRANSITION_NORMAL) {
            // TRANSITION_NORMAL moves nothing and straddles the joint, half on each side: duration
            // 1000 runs from the from asset's b_4 - 500 to the to asset's a_6 + 500.
            long half = duration / 2;
            transitionEffect.setStartTime(fromAsset.b_4 - half);
            transitionEffect.setEndTime(toAsset.a_6 + half);
            transitionEffect.setDuration(duration);
        }

        // Appended last, so reindexing gives it the last position; refreshDuration follows because
        // a TRANSITION moved assets.
        this.effects.add(transitionEffect);
        // 更新所有effect的索引
        updateEffectIndices();
        refreshDuration();
        return transitionEffect;
    }

    /**
     * setAssetSpeed,
     * Continuous mode before setting speed in dUB
     * Arbitrary position continuous mode for asset
     *
     * @param speed    speed
     * @param srcIndex srcIndex
     * @return 成功标识
     */
    public final boolean setAssetSpeed(float speed, int srcIndex) {
        // Unlike setSpeedAt, srcIndex is not range-checked (List.get throws for a bad one), and on
        // overlay lanes a collision with the next asset moves this asset to a free overlay lane,
        // restoring end and speed if that fails.
        List<HVEAsset> list = this.assets;
        // Get the currently processed asset
        HVEAsset asset = list.get(srcIndex);
        if (asset.getType() != HVEAsset.HVEAssetType.VIDEO) {
            return false;
        }
        VideoAsset videoAsset = (VideoAsset) asset;
        // speed curve
        videoAsset.timeMapping = null;
        // A constant speed replaces any curve, so the time map, speed points and curve name are
        // cleared first.
        videoAsset.setSpeedPoints(null);
        videoAsset.setSpeedCurve(null, null);

        long oldEndTime = videoAsset.b_4;
        long oldDuration = oldEndTime - videoAsset.a_6;
        // New span is the trimmed source length divided by speed: 10000 with trims 1000 and 1000
        // at speed 2 gives 4000.
        long newDuration = (long) ((videoAsset.originalDuration - videoAsset.c_3 - videoAsset.d_3) / speed);
        long newEndTime = videoAsset.a_6 + newDuration;
        // Kept so the speed can be put back if the overlay move fails.
        float preSpeed = videoAsset.speed;

        //  Video inserted into the main trajectory, change speed from the next segment
        if (isMainLane()) {
            // changed duration
            long changedDuration = oldDuration - newDuration;
            // Main lane: later assets move by old span minus new span, as in applySpeedCurve.
            for (int i = srcIndex + 1; i < list.size(); i++) {
                HVEAsset nextAsset = list.get(i);
                nextAsset.move(-1L * changedDuration);
            }
        } else {
            // Dub video doesn't push when the following drops. Just find another idle track to modify the duration.
            if (srcIndex + 1 < list.size()
                    && newEndTime > list.get(srcIndex + 1).a_6) {
                // A null editor reference or no free overlay lane returns false before anything is
                // changed.
                WeakReference<HuaweiVideoEditor> reference = this.editorRef;
                if (reference == null) {
                    return false;
                }
                // Find idle lanes
                HVELane idleLane = LaneUtils.findFreeOverlayLane(reference.get(),
                        asset.a_6, asset.b_4);
                if (idleLane == null) {
                    return false;
                }

                videoAsset.M(newEndTime);
                // End and speed are applied before moveAsset so the moved asset carries its new
                // span; both are undone if the move fails.
                videoAsset.setSpeed(speed);
                // Set speed
                if (this.timeLine.moveAsset(
                        idleLane.getType(), asset.f_3, asset.e_3, idleLane.laneIndex,
                        asset.a_6,
                        asset.b_4 - asset.a_6)) {
                    refreshDuration();
                    return true;
                } else {
                    // end time
                    videoAsset.M(oldEndTime);
                    // speed
                    videoAsset.setSpeed(preSpeed);
                    return false;
                }
            }
        }
        // Common path: apply end and speed, then recompute the lane end and transition windows.
        videoAsset.M(newEndTime);
        // set speed
        videoAsset.setSpeed(speed);
        refreshDuration();
        refreshTransitions();
        return true;
    }

    @Override
    public final LaneState toData() {
        // Writes type 1, the lane's start and end, flag, and the state of every asset and effect
        // in list order; restoreFrom reads the same fields back.
        LaneState laneState = new LaneState();
        laneState.type = Integer.valueOf(1);
        laneState.startTime = Long.valueOf(this.startTime);
        laneState.endTime = Long.valueOf(this.endTime);
        laneState.flag = this.flag;
        ArrayList<AssetState> assetStates = new ArrayList<>();
        for (HVEAsset asset : this.assets) {
            assetStates.add(asset.toData());
        }
        laneState.assets = assetStates;
        ArrayList<EffectState> effectStates = new ArrayList<>();
        for (HVEEffect effect : this.effects) {
            effectStates.add(effect.toData());
        }
        laneState.effects = effectStates;
        return laneState;
    }

    public final void releaseEffects() {
        // Only assets overlapping the lane's own start-to-end range are released here, on the
        // calling thread; the effects go to LaneEffectsReleaseTask on the render handler, and
        // without a handler that task is only logged, not run.
        ArrayList<HVEAsset> assetList = getAssetsInRange(this.assets, this.startTime, this.endTime);
        for (HVEAsset asset : assetList) {
            if (asset instanceof TimelineAsset) {
                ((TimelineAsset) asset).release();
            }
        }
        LaneEffectsReleaseTask task = new LaneEffectsReleaseTask(this);
        Handler handler = getRenderHandler();
        if (handler != null) {
            handler.post(task);
        } else {
            LogUtils.logInfo("postToRenderHandler no render handler");
        }
    }

    /**
     * Null when the editor reference is missing or cleared or the editor has no render manager;
     * otherwise the handler the render manager returns.
     */
    public final RenderManager.RenderHandler getRenderHandler() {
        WeakReference<HuaweiVideoEditor> reference = this.editorRef;
        if (reference == null) {
            return null;
        }
        HuaweiVideoEditor editor = reference.get();
        if (editor == null) {
            return null;
        }
        RenderManager renderManager = editor.renderManager;
        return renderManager != null ? renderManager.getHandler() : null;
    }

    /**
     * 更新所有转场的索引
     */
    public final void updateEffectIndices() {
        // Sets each effect's index to its list position; removeTransitionEffect and callers that
        // pass effect.index depend on this being current after every add or remove.
        for (int i = 0; i < this.effects.size(); i++) {
            HVEEffect hveEffect = this.effects.get(i);
            hveEffect.index = i;
        }
    }

    /**
     * 处理转场显示的情况
     */
    public final void refreshTransitions() {
        // The information about the associated material is saved in the from-to of the transition effect.
        // When the material changes, the transition effect cannot detect that the material has changed.
        // Therefore, each adjustment of the material position requires a call.
        for (HVEEffect effect : this.effects) {
            // Recomputes every effect's window from current asset times without moving any asset:
            // TRANSITION_NORMAL straddles the joint between the b_4 of i(from) and the a_6 of
            // i(to); other types end at the from asset's b_4 and start one duration before it.
            int fromIndex = effect.getIntVal("from");
            long duration = effect.getDuration();
            if (effect.g == HVEEffect.HVEEffectType.TRANSITION_NORMAL) {
                long half = duration / 2;
                effect.setStartTime(i(effect.getFromIndex()).b_4 - half);
                effect.setEndTime(i(effect.getToIndex()).a_6 + half);
                effect.setDuration(duration);
            } else {
                HVEAsset fromAsset = i(fromIndex);
                effect.setStartTime(fromAsset.b_4 - effect.getDuration());
                effect.setEndTime(fromAsset.b_4);
            }
        }
    }

    /**
     * 重排asset
     *
     * @param dstDataList 排序的索引
     */
    public final void reorderAssets(List<Integer> dstDataList) {
        // Handling transition effects
        // 0. Save src transition effects and dst transition effects.
        List<HVEEffect> srcEffectList = new ArrayList<>();
        // Each effect is copied twice: srcEffectList keeps the old from values for lookup and
        // dstEffectList receives the new ones. Removing by effect.index inside this loop works
        // because iteration runs over a snapshot and each removal renumbers the rest; removing
        // TRANSITION effects also undoes their asset shifts before the relayout.
        List<HVEEffect> dstEffectList = new ArrayList<>();
        for (HVEEffect effect : this.effects) {
            srcEffectList.add(effect.copy());
            dstEffectList.add(effect.copy());
            int transitionIndex = effect.index;
            removeTransitionEffect(transitionIndex);
        }
        //1. to get the latest order of assets
        CopyOnWriteArrayList<HVEAsset> sortedAssets = new CopyOnWriteArrayList<>();
        for (int i = 0; i < dstDataList.size(); i++) {
            // dstDataList gives, for each new position, the old position: [2, 0, 1] puts old asset
            // 2 first. Each asset is copied with e_3 set to its new position, and an effect whose
            // from was the old position gets the new one; "to" is left for bindTransitionEffect,
            // which sets it to from + 1.
            int dstPos = dstDataList.get(i);
            HVEAsset asset = this.assets.get(dstPos);
            HVEAsset newAsset = asset.copy();
            newAsset.e_3 = i;
            // Find the corresponding effect and set the corresponding index
            for (int j = 0; j < srcEffectList.size(); j++) {
                HVEEffect effect = srcEffectList.get(j);
                if (effect.getIntVal("from") == dstPos) {
                    dstEffectList.get(j).setIntVal(newAsset.e_3, "from");
                    break;
                }
            }
            sortedAssets.add(newAsset);
        }

        // Relayout packs the copies end to end from 0, each keeping its b_4 - a_6 span: the first
        // gets M(span) and N(0), each later one gets N of the previous b_4 and M of that plus its
        // own span, so with spans 3000 and 5000 and the first ending at 3000 the second gets
        // N(3000) and M(8000).
        for (int i = 0; i < sortedAssets.size(); i++) {
            HVEAsset hveAsset = sortedAssets.get(i);
            long duration = hveAsset.b_4 - hveAsset.a_6;
            if (i == 0) {
                hveAsset.M(duration);
                hveAsset.N(0);
            } else {
                HVEAsset preAsset = sortedAssets.get(i - 1);
                hveAsset.M(preAsset.b_4 + duration);
                hveAsset.N(preAsset.b_4);
            }
        }

        //2. Clear old resources
        this.assets.clear();
        // The lane's list is refilled with the copies in their new order.
        this.assets.addAll(sortedAssets);

        //3. Set transition effects
        for (HVEEffect effect : dstEffectList) {
            long duration = effect.getDuration();
            int index = effect.getIntVal("from");
            // Each saved transition is rebound with its new from and old duration;
            // bindTransitionEffect clamps the duration again and, for TRANSITION, shifts assets
            // again.
            bindTransitionEffect(effect.descriptor, index, duration);
        }
        updateAssetIndices();
        refreshDuration();
    }

    /**
     * Removing the Transition Effect
     *
     * @param transitionIndex 转场索引
     * @return 成功标识
     */
    public final boolean removeTransitionEffect(int transitionIndex) {
        // Undoes a transition: for TRANSITION every asset from the effect's "to" position on moves
        // forward by the duration, the opposite of bindTransitionEffect's shift. Resource release
        // is posted to the render handler while the list entry is removed at once, then indices
        // and the lane end are recomputed.
        if (transitionIndex < 0 || transitionIndex >= this.effects.size()) {
            StringUtils2.log("removeTransitionEffect unValid index: ", transitionIndex);
            return false;
        }
        HVEEffect effect = this.effects.get(transitionIndex);
        int toIndex = effect.getIntVal("to");
        long duration = effect.getDuration();

        if (effect.g == HVEEffect.HVEEffectType.TRANSITION) {
            for (int i = toIndex; i < this.assets.size(); i++) {
                HVEAsset asset = this.assets.get(i);
                asset.move(duration);
            }
        }
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                // Runs on the render thread: EffectHolder releases through the handler it is
                // given, ReleasableEffect releases directly, and any other effect type releases
                // nothing here.
                if (effect instanceof EffectHolder) {
                    ((EffectHolder) effect).releaseOn(getRenderHandler());
                } else if (effect instanceof ReleasableEffect) {
                    ((ReleasableEffect) effect).release();
                }
            }
        };
        Handler handler = getRenderHandler();
        if (handler != null) {
            handler.post(task);
        } else {
            LogUtils.logInfo("postToRenderHandler no render handler");
        }
        this.effects.remove(transitionIndex);
        updateEffectIndices();
        refreshDuration();
        return true;
    }

    public final void applyAssetCanvas(int index, HVECanvas hveCanvas) {
        // hveCanvas must be non-null, since getType is called on it for logging; the update itself
        // is done by CanvasUpdateCommand.
        LogUtils.logDebug("setAssetCanvas index: " + index + " canvas: " + hveCanvas.getType());
        CanvasUpdateCommand canvasUpdateCommand = new CanvasUpdateCommand(this, index, hveCanvas);
        canvasUpdateCommand.execute();
    }

    @Override
    public final boolean removeAsset(int index) {
        // Releases the asset and clears its keyframes first. On the main lane all transitions are
        // removed, later assets move back by the removed span, from and to of kept effects after
        // the gap drop by one, and the kept ones are rebound; other lanes just remove the asset
        // without moving neighbours.
        if (index < 0 || index >= this.assets.size()) {
            return false;
        }
        HVEAsset delAsset = this.assets.get(index);
        if (delAsset instanceof TimelineAsset) {
            ((TimelineAsset) delAsset).release();
        }
        if (delAsset instanceof KeyFrameOperations) {
            ((KeyFrameOperations) delAsset).clearKeyFrames();
        }
        // Delete the main channel data, remove the transition, reset after deletion
        if (isMainLane()) {
            // save transition effects
            CopyOnWriteArrayList<HVEEffect> effectList = new CopyOnWriteArrayList<>();
            // Kept effects exclude the one starting at the removed asset, so its transition
            // disappears with it.
            for (HVEEffect effect : this.effects) {
                if (effect.getIntVal("from") != index) {
                    effectList.add(effect);
                }
            }
            // remove transition effects
            for (int i = 0; i < this.assets.size(); i++) {
                // Every transition is unbound first so TRANSITION shifts are undone and later
                // assets sit at their unshifted times before the move below; effects.clear() then
                // empties the list.
                HVEEffect effect = findEffectByFrom(i);
                if (effect != null) {
                    removeTransitionEffect(effect.index);
                }
            }
            // clear all transition effects
            this.effects.clear();

            // Delete after asset
            HVEAsset asset = this.assets.get(index);
            // Later assets move back by the removed asset's span: removing a span of 4000 moves
            // each later asset by -4000.
            long offset = asset.b_4 - asset.a_6;
            for (int i = index + 1; i < this.assets.size(); i++) {
                HVEAsset nextAsset = this.assets.get(i);
                nextAsset.move(-1L * offset);
            }
            // remove asset
            this.assets.remove(index);
            // Modify with-to
            for (int i = 0; i < effectList.size(); i++) {
                HVEEffect effect = effectList.get(i);
                // Only effects after the gap renumber. With assets 0 to 3 and index 1 removed,
                // from 2 to 3 becomes from 1 to 2, while from 0 to 1 stays and now joins old asset
                // 2.
                if (effect.getFromIndex() > index) {
                    int from = effect.getFromIndex() - 1;
                    HashMap oldFromMap = effect.intValues;
                    if (oldFromMap != null) {
                        oldFromMap.put("from", from);
                    }
                    int to = effect.getToIndex() - 1;
                    HashMap oldToMap = effect.intValues;
                    if (oldToMap != null) {
                        oldToMap.put("to", to);
                    }
                }
            }
            updateEffectIndices();
            refreshDuration();
            updateAssetIndices();

            // Set reset conversion again
            for (int i = 0; i < effectList.size(); i++) {
                HVEEffect effect = effectList.get(i);
                // Rebinding re-adds each kept effect through bindTransitionEffect, recomputing its
                // window and clamped duration from its new neighbours.
                bindTransitionEffect(effect.descriptor, effect.getFromIndex(), effect.getDuration());
            }
        } else {
            this.assets.remove(index);
            refreshDuration();
            updateAssetIndices();
        }
        return true;
    }

    /**
     * 裁剪
     *
     * @param index 索引
     * @param point 裁剪点
     * @param type  开始结束
     * @return 成功标识
     */
    @Override
    public final boolean cutAsset(int index, long point, HVETrimType type) {
        // The corresponding Asset is obtained
        HVEAsset asset = this.assets.get(index);

        // Calculation option
        float gainFlag;
        // gainFlag is the video speed, or 1 for other assets, handed to the trim calls.
        if (asset.getType() == HVEAsset.HVEAssetType.VIDEO) {
            gainFlag = ((VideoAsset) asset).speed;
        } else {
            gainFlag = 1.0F;
        }

        long backAndForwardV;
        // index is not range-checked. The trim is first tried on a copy, so a refused trim returns
        // false with the real asset untouched, and the copy's timing drives the move and overlap
        // tests.
        long oldStartTime = asset.a_6;
        long oldEndTime = asset.b_4;
        // Record the old value for calculation subsequent changes
        HVEAsset backAsset = asset.copy();
        // Cropping process
        if (type == HVETrimType.TRIM_IN ? !backAsset.changeTrimInPoint(point, gainFlag)
                : !backAsset.changeTrimOutPoint(point, gainFlag)) {
            LogUtils.logInfo("cutAsset failed");
            return false;
        }
        // calculate time
        if (isMainLane()) {
            long max;
            long min;
            // Here isMainLane() is true, so the TRIM_IN test with !isMainLane() is not taken: the
            // shift is the real b_4 minus the copy's b_4, applied from index + 1. Trimming the end
            // from 10000 to 8000 moves later assets by -2000.
            if (type == HVETrimType.TRIM_IN && !isMainLane()) {
                max = backAsset.a_6;
                min = asset.a_6;
            } else {
                max = asset.b_4;
                min = backAsset.b_4;
            }
            backAndForwardV = max - min;
            int startIndex = index + (type == HVETrimType.TRIM_IN
                    && !isMainLane() ? 0 : 1);
            for (int i = startIndex; i < this.assets.size(); i++) {
                HVEAsset nextAsset = this.assets.get(i);
                nextAsset.move(backAndForwardV * -1);
            }
        } else {
            // Check for overlap with the neighbouring assets
            if (index >= 1) {
                // Overlay lanes do not move neighbours: a trimmed copy that would start before the
                // previous asset's b_4 or end after the next asset's a_6 is refused.
                HVEAsset preAsset = this.assets.get(index - 1);
                if (backAsset.a_6 < preAsset.b_4) {
                    return false;
                }
            }
            if (index + 1 <= this.assets.size() - 1) {
                HVEAsset nextAsset = this.assets.get(index + 1);
                if (backAsset.b_4 > nextAsset.a_6) {
                    return false;
                }
            }
        }
        // The trim is applied to the real asset only after the checks; the timeline is told the
        // old times and the point, and transition windows are rebuilt.
        if (type == HVETrimType.TRIM_IN ? asset.changeTrimInPoint(point, gainFlag)
                : asset.changeTrimOutPoint(point, gainFlag)) {
            this.timeLine.onAssetCut(oldStartTime, oldEndTime, asset, point, type);
            refreshTransitions();
            return true;
        }
        return false;
    }

    @Override
    public final boolean insertAsset(HVEAsset srcAsset, long startTime, long durationMs) {
        // A null asset or negative duration is refused; a negative start is clamped to 0 rather
        // than refused.
        if (srcAsset == null || durationMs < 0L) {
            LogUtils.logInfo("insertVideoAssetImpl invalid param");
            return false;
        }
        // Frame-sequence mode follows the lane flag for both asset kinds.
        if (srcAsset instanceof VideoAsset) {
            ((VideoAsset) srcAsset).isFrameSequence = this.flag;
        }
        if (srcAsset instanceof ImageAsset) {
            ((ImageAsset) srcAsset).isFrameSequence = this.flag;
        }
        if (startTime < 0) {
            LogUtils.logWarn("insertVideoAssetImpl invalid startTime");
            startTime = 0;
        }
        // Not in the main trajectory, insert directly into another idle trajectory
        if (!isMainLane()) {
            // Overlay lanes: nothing is moved, so an overlapping placement fails; otherwise the
            // asset is added at the end, or just before a trailing tail asset so the tail stays
            // last.
            if (isAssetOverlap(startTime, durationMs)) {
                LogUtils.logInfo("insertImageAssetImpl isAssetOverlap failed");
                return false;
            }
            srcAsset.N(startTime);
            srcAsset.M(startTime + durationMs);
            srcAsset.listener = this.assetListener;
            srcAsset.f_3 = this.laneIndex;
            if (this.canvas != null) {
                ((TimelineAsset) srcAsset).canvas = this.canvas;
            }
            // A tail asset stays at the last position
            if (this.assets.isEmpty() || !this.assets.get(this.assets.size() - 1).isTail) {
                this.assets.add(srcAsset);
            } else {
                this.assets.add(this.assets.size() - 1, srcAsset);
            }
            refreshDuration();
            updateAssetIndices();
            return true;
        }
        // GET THE INDEX
        int index = -1;
        if (startTime > 0) {
            // Main-lane insertion point: the first asset whose range contains startTime (start
            // exclusive, end inclusive) yields its e_3 + 1. With assets 0-3000 and 3000-8000,
            // start 4000 gives 2, start 3000 gives 1, start 0 gives 0, and a start past all gives
            // the list size.
            for (int i = 0; i < this.assets.size(); i++) {
                HVEAsset asset = this.assets.get(i);
                // Determine if the incoming value matches the value in the middle of the asset
                if (startTime > asset.a_6 && startTime <= asset.b_4) {
                    // Is within the middle of an asset, index + 1  The asset behind
                    index = asset.e_3 + 1;
                    break;
                }
            }
            if (index == -1) {
                // Last
                index = this.assets.size();
            }
        } else {
            // At the beginning, insert in front
            index = 0;
        }
        if (index > this.assets.size() || index < 0) {
            LogUtils.logInfo("insertAsset invalid parameter,index: " + index + ",asset:" + srcAsset);
            return false;
        }
        // A tail asset stays at the end of the track
        if (index == this.assets.size() && this.assets.size() >= 1
                && this.assets.get(this.assets.size() - 1).isTail) {
            // Appending after a tail asset goes before it instead, and startTime is moved back by
            // the tail's span, so a startTime equal to the tail's end becomes the tail's start.
            index = index - 1;
            HVEAsset tailAsset = this.assets.get(this.assets.size() - 1);
            startTime = startTime - (tailAsset.b_4 - tailAsset.a_6);
        }
        int fromIndex = index - 1;
        // remove transition
        HVEEffect effect = findEffectByFrom(fromIndex);
        // A transition leaving the previous asset is removed, undoing a TRANSITION shift, and
        // startTime snaps to that asset's b_4 so the new asset starts exactly at the joint.
        if (effect != null) {
            removeTransitionEffect(effect.index);
            startTime = this.assets.get(fromIndex).b_4;
        }
        // Move all subsequent assets
        for (int i = index; i < this.assets.size(); i++) {
            // Every asset from the insertion point on gets N and M pushed by durationMs.
            HVEAsset asset = this.assets.get(i);
            asset.N(asset.a_6 + durationMs);
            asset.M(asset.b_4 + durationMs);
        }
        // set params
        srcAsset.N(startTime);
        srcAsset.M(startTime + durationMs);
        srcAsset.f_3 = this.laneIndex;
        srcAsset.listener = this.assetListener;
        if (this.canvas != null && !srcAsset.isTail) {
            ((TimelineAsset) srcAsset).canvas = this.canvas;
        }
        // Inserted at index, then indices renumbered so later assets' e_3 match their positions
        // before the transitions are adjusted.
        this.assets.add(index, srcAsset);
        updateAssetIndices();

        // Deal with transition effects
        for (HVEEffect effectItem : this.effects) {
            // Effects starting at or after the insertion point move one position right, so from 2
            // to 3 becomes 3 to 4 when inserting at 2; their windows are then recomputed from the
            // shifted assets by the same rules as refreshTransitions.
            int newFrom = effectItem.getFromIndex();
            long effectDuration = effectItem.getDuration();
            if (newFrom >= index) {
                int newTo = effectItem.getToIndex();
                newFrom += 1;
                newTo += 1;
                HashMap oldToMap = effectItem.intValues;
                if (oldToMap != null) {
                    oldToMap.put("to", newTo);
                }
                HashMap oldFromMap = effectItem.intValues;
                if (oldFromMap != null) {
                    oldFromMap.put("from", newFrom);
                }
                HVEAsset fromAsset = i(newFrom);
                if (effectItem.g == HVEEffect.HVEEffectType.TRANSITION_NORMAL) {
                    long half = effectDuration / 2;
                    effectItem.setStartTime(i(effectItem.getFromIndex()).b_4 - half);
                    effectItem.setEndTime(i(effectItem.getToIndex()).a_6 + half);
                    effectItem.setDuration(effectDuration);
                } else {
                    effectItem.setStartTime(fromAsset.b_4 - effectItem.getDuration());
                    effectItem.setEndTime(fromAsset.b_4);
                }
            }
        }
        refreshDuration();
        updateAssetIndices();
        // Reset the transition after inserting
        if (effect != null) {
            // The transition removed above is rebound at fromIndex, now joining the previous asset
            // to the inserted one.
            bindTransitionEffect(effect.descriptor, fromIndex, effect.getDuration());
        }
        return true;
    }

    /**
     * 重新更新时长
     */
    @Override
    public final void refreshDuration() {
        // The lane end is startTime plus the largest b_4, so an empty lane ends at startTime. The
        // duration listener is notified on every call, whether or not the end changed.
        long endMostTime = 0L;
        for (HVEAsset asset : this.assets) {
            if (asset.b_4 > endMostTime) {
                endMostTime = asset.b_4;
            }
        }
        this.endTime = this.startTime + endMostTime;
        if (this.durationListener != null) {
            this.durationListener.onChanged();
        }
    }

    /**
     * 切割泳道中的asset
     *
     * @param index       要切割的asset索引
     * @param splitTimeMs 切割时间戳
     * @return 成功标识
     */
    @Override
    public final boolean splitAsset(int index, long splitTimeMs) {
        List<HVEAsset> dstAssets = this.assets;
        if (index >= dstAssets.size() || index < 0) {
            LogUtils.logWarn("splitAsset invalid param: " + index);
            return false;
        }
        HVEAsset tempAsset = dstAssets.get(index);
        // Refused when h is empty or FileUtil.exists rejects it; the asset is then cast to
        // TimelineAsset and AnimationCommand does the split, its execute result being returned.
        String path = tempAsset.h;
        // The path must be non-empty and name an existing file.
        if (TextUtils.isEmpty(path) || !FileUtil.exists(path)) {
            LogUtils.logInfo("splitAsset invalid path");
            return false;
        }
        TimelineAsset oldAsset = (TimelineAsset) tempAsset;
        AnimationCommand animationCommand = new AnimationCommand(this, oldAsset, splitTimeMs);
        return animationCommand.execute();
    }

    /**
     * Set speed
     *
     * @param speed    speed
     * @param srcIndex asset index
     */
    public final void setSpeedAt(float speed, int srcIndex) {
        // Bad indices and non-video assets are silently ignored, only the main lane moves later
        // assets, overlay collisions are not checked and transition windows are not refreshed;
        // splitAssetAt uses it to switch speed around a split.
        if (srcIndex < 0 || srcIndex >= this.assets.size()) {
            return;
        }
        HVEAsset asset = this.assets.get(srcIndex);
        if (asset.getType() != HVEAsset.HVEAssetType.VIDEO) {
            return;
        }

        VideoAsset videoAsset = (VideoAsset) asset;
        videoAsset.timeMapping = null;
        videoAsset.setSpeedPoints(null);
        videoAsset.setSpeedCurve(null, null);
        long oldDuration = videoAsset.b_4 - videoAsset.a_6;
        // Same span rule as setAssetSpeed: trimmed source length divided by speed.
        long newDuration = (long) ((videoAsset.originalDuration - videoAsset.c_3 - videoAsset.d_3) / speed);
        long newEndTime = newDuration + videoAsset.a_6;
        // Video inserted into the main trajectory, change speed from the next material
        if (isMainLane()) {
            // changed duration
            long changedDuration = oldDuration - newDuration;
            for (int i = srcIndex + 1; i < this.assets.size(); i++) {
                HVEAsset nextAsset = this.assets.get(i);
                nextAsset.move(-1L * changedDuration);
            }
        }

        videoAsset.M(newEndTime);
        videoAsset.setSpeed(speed);
        refreshDuration();
    }

    /**
     * 设置主轨 reverse,已倒放的素材则恢复原素材
     *
     * @param index    primary track index
     * @param callback result callback
     */
    public final void reverseAsset(int index, SuccessCallback callback) throws IOException {
        // Toggles reversal. A null or non-video asset reports onFail; a cleared editor reference
        // returns with no callback at all.
        HVEAsset asset = i(index);
        if (asset == null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        if (asset.getType() != HVEAsset.HVEAssetType.VIDEO) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        HuaweiVideoEditor editor = this.editorRef.get();
        if (editor == null) {
            return;
        }
        VideoAsset videoAsset = (VideoAsset) asset;
        // isReverse
        if (videoAsset.isReversed) {
            // revert
            if (replaceAssetPath(videoAsset.reverseSourcePath, index,
                    false, true, 0L, 0L)) {
                // Already reversed: the stored source path replaces the asset with trims swapped
                // back, the editor seeks to timeLine.c_3, onCancel is sent, and the flags are
                // cleared on the asset i returns for index, since replaceAssetPath made a new
                // object. A failed replace sends no callback.
                editor.seekTimeLine(this.timeLine.c_3);
                if (callback != null) {
                    callback.onCancel();
                }
                HVEAsset dstAsset = i(index);
                if (dstAsset instanceof VideoAsset) {
                    VideoAsset dstVideoAsset = (VideoAsset) dstAsset;
                    dstVideoAsset.isReversed = false;
                    dstVideoAsset.reverseSourcePath = "";
                }
            }
            return;
        }
        // reverse
        String srcPath = asset.h;
        // Reversed copies are cached under the app cache directory, in CacheEnv's root dir plus
        // "reverse", named by HashUtil.sha256OfFile of the source file, so the same source reuses
        // one file. getCanonicalPath may throw IOException, which this method declares.
        String cachePath = HVEEditorLibraryApplication.getContext().getCacheDir().getCanonicalPath();
        String separator = File.separator;
        CacheEnv.getInstance();
        String reversePath = cachePath + separator + CacheEnv.getRootDir() + "reverse"
                + separator + HashUtil.sha256OfFile(new File(asset.h)) + ".mp4";

        // A cached file without a video track is deleted
        HmcMediaExtractor extractor = null;
        // A cached file is opened to check it has a "video/" track; if none is found, or opening
        // throws IOException, the file is deleted so it is produced again. The extractor is
        // released in every case.
        try {
            extractor = new HmcMediaExtractor();
            extractor.setDataSource(reversePath);
            if (MediaProbe.selectTrack(extractor, "video/", false) == null) {
                new File(reversePath).delete();
            }
        } catch (IOException e) {
            new File(reversePath).delete();
        } finally {
            if (extractor != null) {
                extractor.release();
            }
        }

        if (FileUtil.exists(reversePath)) {
            // A usable cached copy replaces the asset at once with trims swapped; the new asset
            // records reversal and the source path for undoing, then onSuccess is sent. A failed
            // replace sends onFail.
            if (replaceAssetPath(reversePath, index, false, true,
                    0L, 0L)) {
                editor.seekTimeLine(this.timeLine.c_3);
                HVEAsset reverseAsset = i(index);
                if (reverseAsset instanceof VideoAsset) {
                    VideoAsset assetVideo = (VideoAsset) reverseAsset;
                    assetVideo.isReversed = true;
                    assetVideo.reverseSourcePath = srcPath;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onFail();
            }
            return;
        }
        // Without a cached copy, a VideoReverser writing reversePath runs on TaskExecutor, so this
        // call does not block; ReverseFinishHandler receives the lane, callback, path, index and
        // source for when the task ends.
        VideoReverser reverseTask = new VideoReverser(srcPath, reversePath);
        asyncCallbacks = reverseTask;
        reverseTask.finishHandler = new ReverseFinishHandler(this,
                callback, reversePath, index, srcPath);
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                reverseTask.callTask();
            }
        });
    }

    public final void onDrawFrame(long timestampUs, List<HVEEffect> effectList, RenderContext renderContext) {
        CopyOnWriteArrayList<HVEAsset> assetList = this.assets;
        // Draws only when one or two assets span timestampUs; with three or more nothing is drawn.
        ArrayList<HVEAsset> currentAssets = getAssetsInRange(assetList, timestampUs, timestampUs);
        if (currentAssets.isEmpty()) {
            return;
        }
        int size = currentAssets.size();
        CopyOnWriteArrayList<HVEEffect> transitions = this.effects;
        int toTexture = 0;
        int defaultTarget = renderContext.defaultTarget;
        if (size == 1) {
            HVEAsset asset = currentAssets.get(0);
            if (asset instanceof TimelineAsset) {
                ((TimelineAsset) asset).drawFrame(timestampUs, effectList, renderContext);
                // With one asset, TRANSITION_NORMAL effects covering the timestamp (start
                // inclusive, end exclusive) are searched and the last in list order wins. It
                // renders only if it is both a ScriptEffect and a TextureTransitionEffect, into
                // defaultTarget; a RuntimeException is logged so the frame continues.
                HVEEffect effect = null;
                for (HVEEffect item : transitions) {
                    if (item.g == HVEEffect.HVEEffectType.TRANSITION_NORMAL
                            && timestampUs >= item.getStartTime() && timestampUs < item.getEndTime()) {
                        effect = item;
                    }
                }
                if (effect != null && effect instanceof ScriptEffect && effect instanceof TextureTransitionEffect) {
                    TextureTransitionEffect transitionEffect = (TextureTransitionEffect) effect;
                    renderContext.currentTarget = defaultTarget;
                    try {
                        transitionEffect.render(timestampUs, renderContext);
                    } catch (RuntimeException e) {
                        StringUtils2.log("onDrawFrame failed :", e);
                    }
                }
            }
        }
        if (currentAssets.size() == 2) {
            HVEAsset fromAsset = currentAssets.get(0);
            int fromTexture;
            if (fromAsset instanceof TimelineAsset) {
                ((TimelineAsset) fromAsset).drawFrame(timestampUs, effectList, renderContext);
                // Each side's texture comes from drawToTexture on defaultTarget for videos or
                // images; other assets give texture 0.
                int videoTexture = fromAsset instanceof VideoAsset
                        ? ((VideoAsset) fromAsset).drawToTexture(defaultTarget) : 0;
                fromTexture = fromAsset instanceof ImageAsset
                        ? ((ImageAsset) fromAsset).drawToTexture(defaultTarget) : videoTexture;
            } else {
                fromTexture = 0;
            }
            HVEAsset toAsset = currentAssets.get(1);
            if (toAsset instanceof TimelineAsset) {
                ((TimelineAsset) toAsset).drawFrame(timestampUs, effectList, renderContext);
                if (toAsset instanceof VideoAsset) {
                    toTexture = ((VideoAsset) toAsset).drawToTexture(defaultTarget);
                }
                if (toAsset instanceof ImageAsset) {
                    toTexture = ((ImageAsset) toAsset).drawToTexture(defaultTarget);
                }
            }
            ArrayList<HVEAsset> checkAssets = getAssetsInRange(assetList, timestampUs, timestampUs);
            if (!checkAssets.isEmpty() && checkAssets.size() != 1) {
                if (transitions.isEmpty()) {
                    LogUtils.logWarn("onDrawFrame TransitionEffects is empty");
                } else {
                    // The transition used is the one whose from equals the first asset's e_3.
                    // Script texture transitions get both textures as fields and as "from"/"to"
                    // parameters; any non-script effect is cast to ReleasableEffect, given the
                    // textures and rendered without the exception guard.
                    HVEEffect effect = findEffectByFrom(fromAsset.e_3);
                    if (effect == null) {
                        LogUtils.logInfo("There can be only one transition effect at a time.");
                    } else if (effect instanceof ScriptEffect) {
                        if (effect instanceof TextureTransitionEffect) {
                            TextureTransitionEffect transitionEffect = (TextureTransitionEffect) effect;
                            transitionEffect.fromTexture = fromTexture;
                            transitionEffect.toTexture = toTexture;
                            transitionEffect.setTextureParam(fromTexture, "from");
                            transitionEffect.setTextureParam(toTexture, "to");
                            renderContext.currentTarget = defaultTarget;
                            try {
                                transitionEffect.render(timestampUs, renderContext);
                            } catch (RuntimeException e) {
                                StringUtils2.log("onDrawFrame failed :", e);
                            }
                        }
                    } else {
                        ReleasableEffect releasableEffect = (ReleasableEffect) effect;
                        releasableEffect.setInputTextures(fromTexture, toTexture);
                        releasableEffect.render(timestampUs, renderContext);
                    }
                }
            }
        }
    }

    @Override
    public final void restoreFrom(LaneState laneState) {
        // Rebuilds assets in saved order through insertAsset, so main-lane placement follows its
        // rules; id and state are restored only if insertion succeeded. Effects are appended as
        // saved, without rebinding or moving assets, and start and end are finally taken from the
        // state, overriding refreshDuration.
        this.flag = laneState.flag;
        for (AssetState assetState : laneState.assets) {
            TimelineAsset timelineAsset;
            // 104: video asset data
            if (assetState.getType() == 104) {
                // Type 104 builds a video whose duration adds both trims back to the span: start
                // 0, end 5000, trimIn 1000 and trimOut 2000 give 8000. Other types build an image
                // lasting the span.
                timelineAsset = new VideoAsset(this.editorRef, assetState.path,
                        assetState.endTime - assetState.startTime + (assetState.trimOut + assetState.trimIn),
                        assetState.width, assetState.height);
            } else {
                timelineAsset = new ImageAsset(this.editorRef, assetState.path,
                        assetState.endTime - assetState.startTime, assetState.width, assetState.height);
            }
            long assetStartTime = assetState.startTime;
            if (insertAsset(timelineAsset, assetStartTime, assetState.endTime - assetStartTime)) {
                timelineAsset.id = assetState.id;
                timelineAsset.restoreFrom(assetState);
            }
        }

        for (EffectState effectState : laneState.effects) {
            HVEEffect.Descriptor descriptor = effectState.descriptor;
            HVEEffect effect = EffectFactory.create(this.editorRef, descriptor);
            if (effect != null) {
                effect.restoreFrom(effectState);
                this.effects.add(effect);
            }
        }
        this.startTime = laneState.startTime;
        this.endTime = laneState.endTime;
    }

    /**
     * 设置泳道中asset的画布
     *
     * @param index     asset索引
     * @param dstCanvas 画布
     * @return 成功标识
     */
    public final boolean setLaneCanvasAt(int index, HVECanvas dstCanvas) {
        String logStr;
        if (dstCanvas == null) {
            logStr = "setLaneCanvas: canvas is null";
            LogUtils.logWarn(logStr);
            return false;
        }
        if (index < 0 || index >= this.assets.size()) {
            logStr = "setLaneCanvas: index is inValid";
            LogUtils.logWarn(logStr);
            return false;
        }
        // Sets the canvas on one asset only, without CanvasUpdateCommand; non-timeline assets
        // return false.
        HVEAsset asset = this.assets.get(index);
        if (!(asset instanceof TimelineAsset)) {
            return false;
        }

        ((TimelineAsset) asset).canvas = dstCanvas;
        return true;
    }

    /**
     * 在指定位置切分asset
     *
     * @param srcAsset  被切分的asset
     * @param splitTime 相对asset开始的切分时长
     * @return 成功标识
     */
    public final boolean splitAssetAt(TimelineAsset srcAsset, long splitTime) {
        if (srcAsset == null) {
            return false;
        }
        // Splits by unbinding all transitions (kept as copies), dropping the asset to speed 1,
        // cutting the original and a copy at the source offset, inserting the copy after it,
        // restoring speed on both halves, sharing animations and rebinding. The old a_6 and b_4
        // are kept for the animation updates.
        long oldStartTime = srcAsset.a_6;
        long oldEndTime = srcAsset.b_4;
        float speed;
        if (srcAsset instanceof VideoAsset) {
            speed = srcAsset.getSpeed();
        } else {
            speed = 1.0F;
        }
        // Transitions are removed before the split and bound again afterwards
        ArrayList<HVEEffect> effectList = new ArrayList<>();
        for (HVEEffect effect : this.effects) {
            effectList.add(effect.copy());
            removeTransitionEffect(effect.index);
        }
        setSpeedAt(1.0F, srcAsset.e_3);
        long assetEndTime = srcAsset.b_4;
        long assetStartTime = srcAsset.a_6;
        long trimIn = srcAsset.c_3;
        long trimOut = srcAsset.d_3;
        // splitTime is measured at the old speed while the asset now runs at speed 1, so it is
        // scaled: splitTime 2000 at speed 2 gives 4000. The product is truncated through int.
        long splitOffset = (int) (splitTime * speed);
        HVEAsset newAsset = srcAsset.copy();
        // Example with a_6 0, b_4 20000 at speed 1, trims 1000 and 500 and offset 4000: the first
        // part gets M(4000), c_3 1000 and d_3 20000 - 0 - 4000 + 500 = 16500, and
        // addKeyFrameAtTail receives b_4 - a_6 + trimIn.
        srcAsset.M(assetStartTime + splitOffset);
        srcAsset.c_3 = trimIn;
        srcAsset.d_3 = assetEndTime - assetStartTime - splitOffset + trimOut;
        srcAsset.addKeyFrameAtTail(srcAsset.b_4 - srcAsset.a_6 + trimIn);
        newAsset.N(srcAsset.b_4);
        newAsset.M(assetEndTime);
        // Continuing the example, the copy gets N of the first part's b_4, M(20000), c_3 5000 and
        // d_3 500; TrimSource assets are told the new trim-in.
        long newTrimIn = newAsset.c_3 = trimIn + splitOffset;
        newAsset.d_3 = trimOut;
        if (newAsset instanceof TrimSource) {
            ((TrimSource) newAsset).onTrimInChanged(newTrimIn);
        }
        CopyOnWriteArrayList<HVEAsset> assetList = this.assets;
        // srcAsset.e_3 still holds the old position because indices are renumbered only at the
        // end, so e_3 + 1 is right after it.
        assetList.add(srcAsset.e_3 + 1, newAsset);
        for (int i = 0; i < effectList.size(); i++) {
            HVEEffect effect = effectList.get(i);
            // Effects starting at or after the split asset shift one right, so a transition that
            // left the original now leaves the second part, which holds the original's end.
            if (effect.getIntVal("from") >= srcAsset.e_3) {
                effect.setIntVal(effect.getIntVal("from") + 1, "from");
                effect.setIntVal(effect.getIntVal("to") + 1, "to");
            }
        }
        // Restoring speed on the first part moves later assets by its span change; the second part
        // is then placed at the first part's b_4 with its span kept and gets its own speed back.
        setSpeedAt(speed, srcAsset.e_3);
        HVEAsset firstPart = assetList.get(srcAsset.e_3);
        HVEAsset secondPart = assetList.get(srcAsset.e_3 + 1);
        long secondDuration = secondPart.b_4 - secondPart.a_6;
        secondPart.N(firstPart.b_4);
        secondPart.M(firstPart.b_4 + secondDuration);
        setSpeedAt(speed, srcAsset.e_3 + 1);
        // Animations are kept on the part of the asset they belong to
        if (srcAsset.hasEndAnimation() && !srcAsset.hasStartAnimation()) {
            // Animations stay with their end: an end-only animation leaves the first part, a
            // start-only one leaves the copy, and with both each part drops the other's. The three
            // conditions are exclusive on entry, and the first removal leaves nothing to trigger
            // the others.
            srcAsset.removeEndAnimation();
            newAsset.updateAnimations(oldStartTime, oldEndTime);
        }
        if (srcAsset.hasStartAnimation() && !srcAsset.hasEndAnimation()) {
            newAsset.removeStartAnimation();
            srcAsset.updateAnimations(oldStartTime, oldEndTime);
        }
        if (srcAsset.hasStartAnimation() && srcAsset.hasEndAnimation()) {
            srcAsset.removeEndAnimation();
            newAsset.removeStartAnimation();
            srcAsset.updateAnimations(oldStartTime, oldEndTime);
            newAsset.updateAnimations(oldStartTime, oldEndTime);
        }
        // Transitions are rebound from the adjusted copies, so windows and TRANSITION overlaps are
        // recreated around the new halves.
        for (int i = 0; i < effectList.size(); i++) {
            HVEEffect effect = effectList.get(i);
            bindTransitionEffect(effect.descriptor, effect.getFromIndex(), effect.getDuration());
        }
        refreshDuration();
        updateAssetIndices();
        return true;
    }

    /**
     * 设置主轨的画布
     *
     * @param dstCanvas dstCanvas
     * @return 成功标识
     */
    public final boolean setLaneCanvas(HVECanvas dstCanvas) {
        // dstCanvas is stored as the lane canvas before the main-lane check, so other lanes keep
        // it for later insertAsset calls though false is returned; on the main lane it is applied
        // to every non-tail TimelineAsset.
        String logStr;
        if (dstCanvas == null) {
            logStr = "setLaneCanvas: canvas is null";
            LogUtils.logWarn(logStr);
            return false;
        }

        this.canvas = dstCanvas;

        if (!isMainLane()) {
            logStr = "setLaneCanvas: Canvas can be set only for the main lane";
            LogUtils.logWarn(logStr);
            return false;
        }
        for (HVEAsset asset : this.assets) {
            if (asset instanceof TimelineAsset && !asset.isTail) {
                ((TimelineAsset) asset).canvas = this.canvas;
            }
        }
        return true;
    }

    /**
     * 在指定位置添加图片
     *
     * @param width      宽度
     * @param path       资源路径
     * @param durationMs 时长
     * @param startTime  开始时间
     * @param height     高度
     * @return 返回asset的对象
     */
    public final ImageAsset appendImageAsset(int width, String path, long durationMs,
                                             long startTime, int height) {
        // Refused unless duration, width and height are all positive; unlike
        // appendImageAsset(long, String) there is no path check.
        if (durationMs > 0L && width > 0 && height > 0) {
            return addImageAsset(new ImageAsset(editorRef, path, durationMs, width, height), startTime);
        }
        LogUtils.logInfo("appendImageAsset invalid param");
        return null;
    }

    public final ImageAsset addImageAsset(ImageAsset asset, long startTime) {
        // Placement is done by AssetMoveTask and the asset is returned only if execute succeeds;
        // unlike addVideoAsset, startTime is not checked.
        AssetMoveTask moveTask = new AssetMoveTask(this, asset, startTime);
        if (moveTask.execute()) {
            return asset;
        } else {
            return null;
        }
    }

    /**
     * 在指定位置添加视频
     *
     * @param width      宽度
     * @param videoPath  资源路径
     * @param durationMs 时长
     * @param startTime  开始时间
     * @param height     高度
     * @return 返回asset的对象
     */
    public final VideoAsset appendVideoAsset(int width, String videoPath, long durationMs,
                                             long startTime, int height) {
        // Refused unless duration, width and height are all positive; the path is not probed.
        if (durationMs > 0L && width > 0 && height > 0) {
            return addVideoAsset(new VideoAsset(editorRef, videoPath, durationMs, width, height), startTime);
        }
        LogUtils.logInfo("appendVideoAsset invalid param");
        return null;
    }

    public final VideoAsset addVideoAsset(VideoAsset asset, long startTime) {
        // A negative startTime is refused here; placement itself is left to AssetMoveTask.
        if (startTime < 0L) {
            LogUtils.logInfo("appendVideoAsset invalid");
            return null;
        }
        AssetMoveTask moveTask = new AssetMoveTask(this, asset, startTime);
        if (moveTask.execute()) {
            return asset;
        } else {
            return null;
        }
    }

    public final boolean changeAssetSpeed(float speed, int index) {
        List<HVEAsset> list = this.assets;
        // Rejects bad indices, non-positive speed and non-video assets before handing the change
        // to AssetFloatOp.
        if (index >= list.size() || index < 0 || speed <= 0 || !(list.get(index) instanceof VideoAsset)) {
            StringUtils2.log("changeAssetSpeed invalid param: ", index);
            return false;
        }
        AssetFloatOp assetFloatOp = new AssetFloatOp(this, index, speed);
        return assetFloatOp.execute();
    }

    public final boolean changeAssetCurve(int index, String nameId, List<SpeedRange> mSpeedList) {
        List<HVEAsset> list = this.assets;
        // Same index and type checks as changeAssetSpeed, but mSpeedList goes to AssetTextTask
        // unchecked.
        if (index >= list.size() || index < 0
                || !(list.get(index) instanceof VideoAsset)) {
            StringUtils2.log("changeAssetSpeed invalid param: ", index);
            return false;
        }
        AssetTextTask assetTextTask = new AssetTextTask(this, index, nameId, mSpeedList);
        return assetTextTask.execute();
    }

    /**
     * Returns the first effect in list order whose "from" equals index, or null when none matches.
     */
    public final HVEEffect findEffectByFrom(int index) {
        for (HVEEffect hveEffect : this.effects) {
            if (hveEffect.getIntVal("from") == index) {
                return hveEffect;
            }
        }
        return null;
    }

    /**
     * Speed, trim, insert and remove paths branch on this: true means later assets are moved,
     * false means overlaps are refused or relocated.
     */
    public final boolean isMainLane() {
        return this.laneIndex == 0;
    }

    /**
     * 设置asset轨道的画布
     *
     * @param dstCanvas dstCanvas
     */
    public final void setLaneCanvasUpdate(HVECanvas dstCanvas) {
        // dstCanvas must be non-null for the log call; CanvasUpdateCommand built with the lane and
        // canvas applies it.
        LogUtils.logDebug("setLaneCanvas:" + dstCanvas.getType());
        CanvasUpdateCommand canvasUpdateCommand = new CanvasUpdateCommand(this, dstCanvas);
        canvasUpdateCommand.execute();
    }
}
