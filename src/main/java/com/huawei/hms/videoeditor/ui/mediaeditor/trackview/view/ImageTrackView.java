package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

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

    public ImageTrackView(Activity activity, EditorViewModel viewModel) {
        super(activity, null, new ArrayList<>());
        this.activity = activity;
        this.editorViewModel = viewModel;
    }

    public void getThumbNail() {
        int size = ScreenUtils.dpToPx(48);
        for (HVEAsset asset : assets) {
            if (!(asset instanceof VideoAsset)) {
                continue;
            }
            List<Bitmap> clipFrames = new CopyOnWriteArrayList<>();
            frames.put(asset.uuid, clipFrames);
            int count = Math.max(1, (int) Math.ceil(toPixels(asset.endTime - asset.startTime) / size));
            long end = ((VideoAsset) asset).originalDuration - asset.trimOut;
            new RequestSubmitter(asset.path).submitRequest(size, size, count, asset.trimIn, end, new ImageCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        clipFrames.add(bitmap);
                        postInvalidate();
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
            List<Bitmap> clipFrames = frames.get(asset.uuid);
            if (clipFrames == null) {
                continue;
            }
            int left = (int) toPixels(asset.startTime);
            canvas.save();
            canvas.clipRect(left, 0, (int) toPixels(asset.endTime), size);
            for (int i = 0; i < clipFrames.size(); i++) {
                canvas.drawBitmap(clipFrames.get(i), null, new Rect(left + i * size, 0, left + (i + 1) * size, size), null);
            }
            canvas.restore();
        }
    }
}
