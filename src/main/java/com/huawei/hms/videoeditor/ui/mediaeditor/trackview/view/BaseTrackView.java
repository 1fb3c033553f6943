package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

import app.media2.ScreenUtils;
import trackview.callback.TrackLongClickListener;

/**
 * One lane on the timeline: a block per asset, its width following the asset's length at the
 * timeline's scale.
 */
public class BaseTrackView extends View {
    public String viewUUID;

    public final List<HVEAsset> assets = new ArrayList<>();

    /** Pixels per second of the timeline. */
    public double pixelScale = ScreenUtils.dpToPx(60.0F);

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static int L;

    /** The edge being dragged (none: -1), the asset under the last press, the editor's view model. */
    public int k = -1;

    public HVEAsset y;

    public EditorViewModel u;

    /** The editor's selected asset's id (ObserverDispatcher2 11). */
    public String selectedUuid;

    public BaseTrackView(Context context, String viewUUID, List<HVEAsset> assets) {
        super(context);
        this.viewUUID = viewUUID;
        this.assets.addAll(assets);
        paint.setColor(Color.parseColor("#FF4C7CF3"));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(ScreenUtils.dpToPx(11));
        if (context instanceof ViewModelStoreOwner) {
            u = new ViewModelProvider((ViewModelStoreOwner) context).get(EditorViewModel.class);
        }
        setOnLongClickListener(new TrackLongClickListener(this));
    }

    /** Takes the editor's selection and redraws. */
    public final void i(String uuid) {
        selectedUuid = uuid;
        invalidate();
    }

    public String getViewUUID() {
        return viewUUID;
    }

    /** Takes out the removed asset and puts the added one in its place (or at the end). */
    public void updateAsset(HVEAsset removed, HVEAsset added) {
        int index = removed == null ? -1 : assets.indexOf(removed);
        if (index >= 0) {
            assets.remove(index);
        }
        if (added != null) {
            assets.add(index >= 0 ? index : assets.size(), added);
        }
        requestLayout();
        invalidate();
    }

    /** Takes the timeline's zoom: 1 is 60 dp a second. */
    public final void b(double scale) {
        pixelScale = ScreenUtils.dpToPx(60.0F) * scale;
        requestLayout();
        invalidate();
    }

    /** Takes the play time and draws again. */
    public void e(long time) {
        playTime = time;
        invalidate();
    }

    public long playTime;

    public final float toPixels(long time) {
        return (float) (time * pixelScale / 1000.0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long end = assets.isEmpty() ? 0L : assets.get(assets.size() - 1).b_4;
        setMeasuredDimension((int) toPixels(end), ScreenUtils.dpToPx(48));
    }

    /** A tap selects the asset under it, or nothing between assets, as the editor's selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            y = assetAt(event.getX());
        }
        super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            new ViewModelProvider((ViewModelStoreOwner) getContext()).get(EditorViewModel.class).M(uuidAt(event.getX()));
        }
        return true;
    }

    /** The uuid of the asset at x, "" between assets. */
    public String uuidAt(float x) {
        HVEAsset asset = assetAt(x);
        return asset == null ? "" : asset.l;
    }

    /** The asset at x, null between assets. */
    public HVEAsset assetAt(float x) {
        HVEAsset found = null;
        for (HVEAsset asset : assets) {
            if (x >= toPixels(asset.a_6) && x < toPixels(asset.b_4)) {
                found = asset;
            }
        }
        return found;
    }

    /** Writes a block's name at its left, within the block. */
    public final void drawLabel(Canvas canvas, float left, float right, String text) {
        if (text == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        canvas.drawText(text, left + labelPaint.getTextSize() / 2, getHeight() / 2F + labelPaint.getTextSize() / 3, labelPaint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HVEAsset asset : assets) {
            canvas.drawRect(toPixels(asset.a_6) + 1, 0, toPixels(asset.b_4) - 1, getHeight(), paint);
        }
    }
}
