package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import app.dispatch.RunnableDispatcher;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.media2.ScreenUtils;
import app.media3.RequestSubmitter;
import app.overlay.ImageCallback;

/**
 * A video lane's track: each video clip shows its frames side by side, one square frame per track
 * height, asked from the thumbnail manager for the clip's source range.
 */
public class ImageTrackView extends BaseTrackView {
    public final Activity activity;

    public final EditorViewModel editorViewModel;

    /** The frames arrived so far, by clip uuid, in time order. */
    public final Map<String, List<Bitmap>> frames = new ConcurrentHashMap<>();

    /** A track of one clip (picture in picture): its place and length, source range and frame paths. */
    public long startDuration;

    public long realDuration;

    public long timeInPoint;

    public long timeOutPoint;

    public int startIndex;

    public int endIndex;

    public int splitStartIndex;

    public int splitEndIndex;

    public boolean thumbNailComplete;

    public final List<String> imagePaths = new ArrayList<>();

    public final List<String> thumbnailPaths = new ArrayList<>();

    public final List<String> pendingPaths = new ArrayList<>();

    public ImageTrackView(Activity activity, EditorViewModel viewModel) {
        super(activity, null, new ArrayList<>());
        this.activity = activity;
        this.editorViewModel = viewModel;
    }

    public EditorViewModel getViewModel() {
        return editorViewModel;
    }

    public HVEAsset getAsset() {
        return assets.isEmpty() ? null : assets.get(0);
    }

    /** Makes the track one clip's. */
    public void setAsset(HVEAsset asset) {
        assets.clear();
        assets.add(asset);
        requestLayout();
    }

    public void setViewUUID(String uuid) {
        this.viewUUID = uuid;
    }

    public void setStartDuration(long startDuration) {
        this.startDuration = startDuration;
    }

    public void setbRealDuration(long realDuration) {
        this.realDuration = realDuration;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setTimeInPoint(long timeInPoint) {
        this.timeInPoint = timeInPoint;
    }

    public void setTimeOutPoint(long timeOutPoint) {
        this.timeOutPoint = timeOutPoint;
    }

    public void setGetThumbNailComplete(boolean complete) {
        this.thumbNailComplete = complete;
    }

    /** How many square frames the clip's length holds. */
    public double getImageCount() {
        return toPixels(realDuration) / (double) ScreenUtils.dpToPx(48);
    }

    public void addImagePath(String path) {
        imagePaths.add(path);
    }

    /** Moves the clip's in (1) or out (-1) point by offset; a clip's track does it on its lane. */
    public void adjustOffset(long offset, int trimInDirection) {
    }

    /** After a split the track keeps the source clip; a clip's track also adds one for the target. */
    public void bindAssets(HVEAsset source, HVEAsset target) {
        setAsset(source);
    }

    /** Draws the frames again (RunnableDispatcher 3, on the main thread). */
    public final void D() {
        invalidate();
    }

    /** Keeps the measured width and sets the height. */
    public final void setDimension(int height) {
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void getThumbNail() {
        int size = ScreenUtils.dpToPx(48);
        for (HVEAsset asset : assets) {
            if (!(asset instanceof VideoAsset)) {
                continue;
            }
            List<Bitmap> clipFrames = new CopyOnWriteArrayList<>();
            frames.put(asset.l, clipFrames);
            int count = Math.max(1, (int) Math.ceil(toPixels(asset.b_4 - asset.a_6) / size));
            long end = ((VideoAsset) asset).originalDuration - asset.d_3;
            new RequestSubmitter(asset.h).submitRequest(size, size, count, asset.c_3, end, new ImageCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        clipFrames.add(bitmap);
                        post(new RunnableDispatcher(ImageTrackView.this, 3));
                    }
                }

                @Override
                public void onError(Exception exception) {
                }

                @Override
                public void onInfo(long value, String message) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getHeight();
        for (HVEAsset asset : assets) {
            List<Bitmap> clipFrames = frames.get(asset.l);
            if (clipFrames == null) {
                continue;
            }
            int left = (int) toPixels(asset.a_6);
            canvas.save();
            canvas.clipRect(left, 0, (int) toPixels(asset.b_4), size);
            for (int i = 0; i < clipFrames.size(); i++) {
                canvas.drawBitmap(clipFrames.get(i), null, new Rect(left + i * size, 0, left + (i + 1) * size, size), null);
            }
            canvas.restore();
        }
    }
}
