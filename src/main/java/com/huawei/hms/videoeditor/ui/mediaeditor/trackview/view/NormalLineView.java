/*
 * Draws a stack of thin 1dp bars that summarize other tracks' content along the timeline: audio
 * clips with beat points, word and sticker assets, effects, and picture-in-picture assets with
 * thumbnails. onDraw walks trackData category by category, skipping empty categories and the one
 * matching trackType, and moves currentY down 5dp after each row it draws. Horizontal positions
 * come from dividing a time by StringUtils2.unitScale(timelineLength) and multiplying by
 * zoomScale. The picture-in-picture row records thumbnail rectangles in frames, which onTouchEvent
 * hit-tests, and onMeasure sizes the height from the number of categories.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.welsalia.base.arch.ViewObserver;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.ItemListBuilder;

import util.StringUtils2;
import app.utils.BitmapDecoder;
import app.editor.observer.ObserverDispatcher;
import app.media2.ScreenUtils;
import app.log.LogUtils;
import app.log.MathUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NormalLineView extends View {

    public static final int ZERO = 0;
    public int trackType;

    public int timelineLength;

    /**
     * Multiplies every converted position; for example, if unitScale(timelineLength) returned 100
     * and zoomScale were 2, a time of 500 would map to (int)(500 / 100 * 2) = 10 px.
     */
    public double zoomScale;

    public ItemListBuilder.GroupSet trackData;
    /**
     * Running top edge for the next summary row; onDraw resets it to 6 px and each drawn row adds
     * 5dp.
     */
    public int currentY = 0;

    /**
     * Gates only the audio row; the other rows are drawn whatever its value.
     */
    public boolean refresh = true;
    /**
     * Thumbnail rectangles from the last drawn picture-in-picture row, used by onTouchEvent for
     * hit-testing; cleared and refilled only when that row is drawn.
     */
    public final ArrayList<Rect> frames = new ArrayList<>();

    /**
     * Thumbnails keyed by asset path h. A path whose load gave null is stored as null, which the
     * get check treats as missing, so that path is tried again on each draw.
     */
    public final HashMap<String, Bitmap> frameCache = new HashMap<>();

    public Bitmap sPipOuter;

    /**
     * Per-corner radii in Path.addRoundRect order: an x and y value for the top-left, top-right,
     * bottom-right and bottom-left corners.
     */
    public final float[] defaultRadii = {0, 0, 0, 0, 0, 0, 0, 0};

    public final EditorViewModel videoEditorViewModel;

    public NormalLineView(Context context, EditorViewModel videoEditorViewModel) {
        super(context);
        this.videoEditorViewModel = videoEditorViewModel;
        // The context must be a LifecycleOwner, otherwise these casts throw; both observers are
        // bound to its lifecycle.
        videoEditorViewModel.playbackStateLiveData.observe((LifecycleOwner) context, new ObserverDispatcher(this, 11));
        videoEditorViewModel.scale.observe((LifecycleOwner) context, new ViewObserver(this, 9));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The top-right pair (indices 2 and 3) and the bottom-left pair (indices 6 and 7) get a 20
        // px radius for the thumbnail outlines drawn later.
        defaultRadii[2] = 20;
        defaultRadii[3] = 20;
        defaultRadii[6] = 20;
        defaultRadii[7] = 20;
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(ScreenUtils.dpToPx(18), 0, 0, 0);
        // Requires MarginLayoutParams; the 18dp left margin is applied now and again by a runnable
        // posted to run after this pass.
        NormalLineView.this.post(() -> ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(ScreenUtils.dpToPx(18), 0, 0, 0));
        currentY = 6;

        // 绘制音频
        if (refresh) {
            int color = R.color.wave_color_5;
            // Audio row: skipped when this view is the audio category (102) or there are no audio
            // groups.
            if (this.trackType != 102 && trackData != null
                    && trackData.getGroups(102).size() != 0) {
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(color));
                Paint bpaint = new Paint();
                bpaint.setStrokeCap(Paint.Cap.ROUND);
                bpaint.setColor(Color.parseColor("#FFD1A738"));
                bpaint.setStyle(Paint.Style.FILL);
                // With a round cap, this width makes each drawPoint below a 4dp round dot marking
                // a beat.
                bpaint.setStrokeWidth(ScreenUtils.dpToPx(4));

                for (ItemListBuilder.Group group : trackData.getGroups(102)) {
                    for (HVEAsset asset : group.assets) {
                        // Clip start and length in pixels; both are truncated to int after
                        // scaling, so a very short clip can come out 0 px wide.
                        int begin = (int) (asset.a_6 / StringUtils2.unitScale(timelineLength) * zoomScale);
                        int audioLength =
                                (int) ((asset.b_4 - asset.a_6) / StringUtils2.unitScale(timelineLength) * zoomScale);
                        canvas.drawRoundRect(new RectF(begin, currentY, begin + audioLength,
                                currentY + ScreenUtils.dpToPx(1)), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1),
                                paint);
                        // Assumes every asset in the audio groups is an AudioAsset; any other type
                        // makes this cast throw.
                        List<Float> beats = ((com.huawei.hms.videoeditor.sdk.asset.AudioAsset) asset).v;
                        if (beats != null) {
                            for (float x : beats) {
                                // Each beat time is taken relative to MathUtil.roundTo(c_3, F(),
                                // 5) and converted to pixels. Points outside 0..audioLength are
                                // skipped, so beats beyond the clip's drawn span never appear.
                                double d = (x - MathUtil.roundTo(asset.c_3, asset.F(), 5))
                                        / StringUtils2.unitScale(timelineLength)
                                        * zoomScale;
                                if (0 <= d && audioLength >= d) {
                                    canvas.drawPoint(begin + (float) d, currentY, bpaint);
                                }
                            }
                        }
                    }
                }
                currentY += ScreenUtils.dpToPx(5);
            }
        }

        // 绘制字幕和贴纸
        if (trackType != 104 && trackType != 103
                && trackData != null && trackData.getGroups(104).size() != 0) {
            // Word and sticker rows share group 104 and are both skipped when this view is
            // category 103 or 104; each of the two passes adds a row only if it drew at least one
            // asset.
            boolean isDrawed = false;
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#F16E6E"));
            for (ItemListBuilder.Group group : trackData.getGroups(104)) {
                for (HVEAsset asset : group.assets) {
                    if (asset.getType() == HVEAsset.HVEAssetType.WORD) {
                        isDrawed = true;
                        int begin = (int) (asset.a_6 / StringUtils2.unitScale(timelineLength) * zoomScale);
                        int movieLength =
                                (int) ((asset.b_4 - asset.a_6) / StringUtils2.unitScale(timelineLength) * zoomScale);
                        canvas.drawRoundRect(new RectF(begin, currentY, begin + movieLength,
                                currentY + ScreenUtils.dpToPx(1)), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1),
                                paint);
                    }
                }
            }
            if (isDrawed) {
                currentY += ScreenUtils.dpToPx(5);
            }

            isDrawed = false;
            // The same paint object is recoloured for the sticker pass over the same groups.
            paint.setColor(getResources().getColor(R.color.sticker_color_3));
            for (ItemListBuilder.Group group : trackData.getGroups(104)) {
                for (HVEAsset asset : group.assets) {
                    if (asset.getType() == HVEAsset.HVEAssetType.STICKER) {
                        isDrawed = true;
                        int begin = (int) (asset.a_6 / StringUtils2.unitScale(timelineLength) * zoomScale);
                        int movieLength =
                                (int) ((asset.b_4 - asset.a_6) / StringUtils2.unitScale(timelineLength) * zoomScale);
                        canvas.drawRoundRect(new RectF(begin, currentY, begin + movieLength,
                                currentY + ScreenUtils.dpToPx(1)), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1),
                                paint);
                    }
                }
            }
            if (isDrawed) {
                currentY += ScreenUtils.dpToPx(5);
            }
        }

        // 绘制特效
        if (trackType != 106
                && trackData != null && trackData.getGroups(106).size() != 0) {
            // The effect row reads group.effects rather than assets and uses effect start and end
            // times. Once entered, it always advances currentY, even if the groups hold no
            // effects.
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.special_color_3));
            for (ItemListBuilder.Group group : trackData.getGroups(106)) {
                for (HVEEffect effect : group.effects) {
                    int begin = (int) (effect.getStartTime() / StringUtils2.unitScale(timelineLength) * zoomScale);
                    int movieLength =
                            (int) ((effect.getEndTime() - effect.getStartTime()) / StringUtils2.unitScale(timelineLength) * zoomScale);
                    canvas.drawRoundRect(
                            new RectF(begin, currentY, begin + movieLength, currentY + ScreenUtils.dpToPx(1)),
                            ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), paint);
                }
            }
            currentY += ScreenUtils.dpToPx(5);
        }

        // 绘制画中画
        if (trackType != 105 && trackData != null
                && trackData.getGroups(105).size() != 0) {
            // Picture-in-picture row: framePath collects the thin blue outlines and innerPath the
            // wider dark borders drawn around thumbnails.
            Path framePath = new Path();
            Paint framePaint = new Paint();
            framePaint.setStrokeWidth(ScreenUtils.dpToPx(1));
            framePaint.setColor(Color.parseColor("#5491E6"));
            framePaint.setStyle(Paint.Style.STROKE);
            // 开启抗锯齿
            framePaint.setAntiAlias(true);
            Path innerPath = new Path();
            Paint innerPaint = new Paint();
            innerPaint.setStrokeWidth(ScreenUtils.dpToPx(4));
            innerPaint.setColor(Color.parseColor("#181818"));
            innerPaint.setStyle(Paint.Style.STROKE);
            // 开启抗锯齿
            innerPaint.setAntiAlias(true);
            // Rebuilt on every draw of this row so touch hit-tests match what is on screen.
            frames.clear();
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#5491E6"));
            paint.setStrokeWidth(ScreenUtils.dpToPx(1));

            for (ItemListBuilder.Group group : trackData.getGroups(105)) {
                for (HVEAsset asset : group.assets) {
                    int begin = (int) (asset.a_6 / StringUtils2.unitScale(timelineLength) * zoomScale);
                    int movieLength =
                            (int) ((asset.b_4 - asset.a_6) / StringUtils2.unitScale(timelineLength) * zoomScale);
                    // The start is clamped to at least 12dp, which shifts the bar and thumbnail
                    // right without shortening the bar.
                    begin = Math.max(begin, ScreenUtils.dpToPx(12));
                    canvas.drawRoundRect(
                            new RectF(begin, currentY, begin + movieLength, currentY + ScreenUtils.dpToPx(1)),
                            ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), paint);
                    // Thumbnails are drawn only in a category-101 view and only for assets with a
                    // non-empty path h; other assets get just the bar.
                    if (this.trackType != 101 || TextUtils.isEmpty(asset.h)) {
                        continue;
                    }
                    int frameHeight = ScreenUtils.dpToPx(17.9f);
                    int frameWidth = ScreenUtils.dpToPx(21.2f);
                   // A 1dp-wide, 6dp-tall tick marks the clip start above where its thumbnail is
                   // placed.
                   canvas.drawRect(begin, currentY, begin + ScreenUtils.dpToPx(1),
                            currentY + ScreenUtils.dpToPx(6), paint);


                    // 缓存画中画缩略图
                    Bitmap currentFrame = null;
                    // On a cache miss, videos take the sync frame closest to time 0 (option 2,
                    // OPTION_CLOSEST_SYNC) without scaling. Images are sample-decoded and scaled
                    // to frameWidth by frameHeight, and the decoded original is recycled.
                    if (frameCache.get(asset.h) == null) {
                        if (asset.getType() == HVEAsset.HVEAssetType.VIDEO) {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            try {
                                media.setDataSource(asset.h);
                                currentFrame = media.getFrameAtTime(0, 2);
                                media.release();
                            } catch (IllegalArgumentException | IOException ex) {
                                LogUtils.logInfo("IllegalArgumentException");
                                try {
                                    media.release();
                                } catch (IOException releaseEx) {
                                    LogUtils.logInfo("IOException");
                                }
                            }
                        } else {
                            Bitmap bmp = BitmapDecoder.decodeSampled(asset.h);
                            if (bmp != null) {
                                currentFrame = StringUtils2.scaleBitmap(bmp, frameWidth, frameHeight);
                                bmp.recycle();
                            }
                        }
                        frameCache.put(asset.h, currentFrame);
                    } else {
                        currentFrame = frameCache.get(asset.h);
                    }

                    if (sPipOuter == null) {
                        sPipOuter = BitmapFactory.decodeResource(getResources(), R.drawable.pip_outer);
                    }
                    // Fallback drawable used when no thumbnail could be produced; it is assigned
                    // after the cache put, so it is never cached.
                    if (currentFrame == null) {
                        currentFrame = BitmapFactory.decodeResource(getResources(), R.drawable.blur_menu);
                    }
                    if (currentFrame != null) {
                        // The thumbnail box sits 10dp below the row top and measures 21.2dp by
                        // 17.9dp, the same size frameWidth and frameHeight scale images to.
                        int startH = currentY + ScreenUtils.dpToPx(10);
                        int endW = begin + ScreenUtils.dpToPx(21.2f);
                        int endH = currentY + ScreenUtils.dpToPx(27.9f);
                        Rect currentRect = new Rect(begin, startH, endW, endH);
                        canvas.drawBitmap(currentFrame, null, currentRect, null);
                        frames.add(currentRect);

                        // 绘制画中画外框和轮廓

                        RectF rectOuter = new RectF(currentRect.left - ScreenUtils.dpToPx(1),
                                currentRect.top - ScreenUtils.dpToPx(1), currentRect.right + ScreenUtils.dpToPx(1),
                                currentRect.bottom + ScreenUtils.dpToPx(1));
                        // The outer rect is 1dp larger on every side. Both paths keep the
                        // rectangles of earlier assets, so each drawPath call repaints every
                        // outline added so far in this row.
                        innerPath.addRoundRect(rectOuter, defaultRadii, Path.Direction.CW);

                        RectF rectInner = new RectF(currentRect.left, currentRect.top, currentRect.right,
                                currentRect.bottom);
                        framePath.addRoundRect(rectInner, defaultRadii, Path.Direction.CW);

                        // The dark 4dp border is drawn first, then the 1dp blue outline on top of
                        // it.
                        canvas.drawPath(innerPath, innerPaint);
                        // 绘制轮廓线
                        canvas.drawPath(framePath, framePaint);
                    }

                }
            }
            currentY += ScreenUtils.dpToPx(5);
        }
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Any touch action inside a recorded thumbnail posts 105 to the view model's p, once per
        // event even if rectangles overlap; the event is still passed on to View.
        float x = event.getX();
        float y = event.getY();
        for (Rect rect : frames) {
            if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
                videoEditorViewModel.p.postValue(105);
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without track data the default measurement from super is kept.
        if (trackData == null) {
            return;
        }
        // Height is 5dp per category in trackData, plus 100dp of room for thumbnails when this is
        // a category-101 view with picture-in-picture groups; width stays as measured by View.
        if (trackType == 101 &&
                trackData.getGroups(105).size() != 0) {
            setMeasuredDimension(getMeasuredWidth(), ScreenUtils.dpToPx(5) * trackData.countCategories() + ScreenUtils.dpToPx(100));
        } else {
            setMeasuredDimension(getMeasuredWidth(), ScreenUtils.dpToPx(5) * trackData.countCategories());
        }
    }

}
